package app.core;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface SoundMixDao extends BaseDao<SoundEntity> {
    @Query("SELECT * FROM SoundCategories")
    Object getSoundCategories(Continuation2<? super List<SoundCategoryEntity>> continuation);

    /**
     * Room rewrites SELECT * to the columns SoundWithPlayers uses, so the columns duplicated by
     * the join do not clash. The transaction covers the relation loads.
     */
    @Transaction
    @Query("SELECT  * FROM Sounds s INNER JOIN  SoundMix m ON  s.id  = m.soundId WHERE m.mixId =:mixId")
    @RewriteQueriesToDropUnusedColumns
    Object getSoundsForMix(long mixId, Continuation2<? super List<SoundWithPlayers>> continuation);

    /**
     * The inner join drops sounds whose category row is missing; the Flow emits again when the
     * queried tables change.
     */
    @Query("SELECT s.*, sc.categoryKey FROM Sounds s  INNER JOIN SoundCategories sc ON s.soundCategoryId = sc.id WHERE  soundCategoryId = :soundCategoryId")
    @Transaction
    Flow<List<SoundWithPlayers>> getSoundsByCategory(long soundCategoryId);
}
