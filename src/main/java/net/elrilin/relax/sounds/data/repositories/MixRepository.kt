/*
 * Creates, reads, updates, favorites, deletes and publishes mixes through MixDao, and uses
 * DeletedUserMixDao and Preferences alongside it. Creating a mix or changing its details first
 * checks the title with countMixesByTitle. It then stamps updatedAt with the current time and
 * copies the user id and name from preferences. Release mode, read from preferences, sets isCustom
 * and isMyMix and decides whether a mix gets a fresh systemId. Deleting a mix that carries a
 * community id records that id in the deleted-mixes table. Failures are thrown as
 * RuntimeException, except in deleteMix, which returns the DAO's Boolean.
 */
package net.elrilin.relax.sounds.data.repositories

import app.core.DeletedUserMixDao
import app.core.Log2
import app.core.MixCategory
import app.core.Preferences
import java.util.Calendar
import net.elrilin.relax.sounds.data.dao.MixDao
import net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity
import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.data.entities.SoundMixEntity
import net.elrilin.relax.sounds.data.models.MixWithSounds

class MixRepository(
    val mixDao: MixDao,
    private val deletedUserMixesDao: DeletedUserMixDao,
    private val preferenceStorage: Preferences
) {


    // 1. CREATE MIX

    suspend fun createMix(
        mixTitle: String,
        categoryId: Long,
        maxDuration: Long?,
        sounds: List<SoundMixEntity>,
        isPro: Boolean,
        sequenceNumber: Long,
        imageUrl: String,
        mixTypes: String,
        isPublic: Boolean
    ): MixEntity {
        // Check for duplicate title
        if (mixDao.countMixesByTitle(mixTitle, 0)) {
            // The title check passes 0 as the second argument, where updateMixDetails passes the
            // edited mix's own id.
            throw RuntimeException("$mixTitle title of the new mix is already exist")
        }

        // id stays 0 until the insert returns the real row id. In release mode, isCustom and
        // isMyMix are true and systemId is 0. Otherwise systemId is one above the current maximum.
        val mixEntity = MixEntity(
            id = 0,
            mixCategoryId = categoryId,
            imageUrl = imageUrl,
            isPro = isPro,
            isCustom = preferenceStorage.isReleaseMode,
            customName = mixTitle,
            isVisible = true,
            duration = maxDuration ?: 0L,
            sequence = sequenceNumber,
            isFavorite = false,
            isMyMix = preferenceStorage.isReleaseMode,
            titleKey = null,
            mixTypes = mixTypes,
            systemId = if (preferenceStorage.isReleaseMode) 0 else (mixDao.getMaxSystemId() ?: 0) + 1,
            updatedAt = Calendar.getInstance().time,
            isPublic = isPublic,
            userId = preferenceStorage.userId,
            communityMixId = null,
            username = preferenceStorage.userName
        )

        // insert returns the new row id, and a negative id aborts creation before any sound rows
        // are written.
        val mixId = mixDao.insert(mixEntity)
        if (mixId < 0) {
            throw RuntimeException("unable to create new mix")
        }

        // The real id is stored first so that each copied SoundMixEntity gets that mixId and the
        // returned entity carries it too.
        mixEntity.id = mixId
        mixDao.insertSoundsToMix(mixId, sounds.map { it.copy(mixId = mixEntity.id) })

        return mixEntity
    }


    // 2. DELETE MIX

    suspend fun deleteMix(mixId: Long): Boolean {
        // The mix is read before deletion because its communityMixId can no longer be looked up
        // once the row is gone.
        val mixToDelete = mixDao.getMixById(mixId)
        val deleteSuccessful = mixDao.deleteMix(mixId)

        // This runs whether or not deleteSuccessful is true, and writes nothing when the mix was
        // not found or has no community id.
        mixToDelete?.communityMixId?.let { communityId ->
            deletedUserMixesDao.insert(DeletedUserMixEntity(communityId))
        }

        return deleteSuccessful
    }


    // 3. GET MIX

    suspend fun getMix(mixId: Long): MixEntity? = mixDao.findMixById(mixId)

    /**
     * Despite its name, this returns the MixCategory that the DAO gives for the mix, or null.
     */
    suspend fun getMixWithSounds(mixId: Long): MixCategory? {
        return mixDao.getCategoryForMix(mixId)
    }

    /**
     * The system mix with this systemId, for when a stored mix id no longer exists.
     */
    suspend fun getFallbackMix(systemId: Int): MixEntity? = mixDao.getMixBySystemId(systemId)

    /**
     * Every mix category, hidden ones included.
     */
    suspend fun getMixCategories(): List<MixCategory> = mixDao.getAllCategories().filterNotNull()

    suspend fun getMixesByCategory(categoryId: Long): List<MixWithSounds> = mixDao.getMixesByCategory(categoryId)


    // 4. FAVORITE

    suspend fun setFavoriteMix(mixId: Long, isFavorite: Boolean) {
        // The whole entity is loaded and written back by update with only isFavorite changed, and
        // an unknown id throws.
        val mix = mixDao.getMixById(mixId)
            ?: throw RuntimeException("mix not found")

        mix.isFavorite = isFavorite
        mixDao.update(mix)
    }


    // 5. UPDATE

    suspend fun updateMixDetails(
        mixId: Long,
        updatedTitle: String,
        updatedCategoryId: Long,
        newMaxDuration: Long?,
        isProFeature: Boolean,
        newSequence: Long,
        newImageUrl: String,
        isPublic: Boolean
    ): MixEntity {
        // Passing mixId to countMixesByTitle lets the mix keep its current title, while a title
        // taken by another mix throws before anything changes.
        val mixToUpdate = mixDao.getMixById(mixId)
            ?: throw RuntimeException("mix not found")

        if (mixDao.countMixesByTitle(updatedTitle, mixId)) {
            throw RuntimeException("$updatedTitle title of the new mix is already exist")
        }

        // The fields are changed on the loaded entity itself, so the object that is returned is
        // the same one that update writes.
        mixToUpdate.apply {
            isPro = isProFeature
            isCustom = preferenceStorage.isReleaseMode
            customName = updatedTitle
            titleKey = null
            mixCategoryId = updatedCategoryId
            duration = newMaxDuration ?: 0L
            imageUrl = newImageUrl
            sequence = newSequence
            isMyMix = preferenceStorage.isReleaseMode
            this.isPublic = isPublic
            updatedAt = Calendar.getInstance().time
            mixTypes = mixToUpdate.mixTypes
            this.isPublic = mixToUpdate.isPublic
            userId = preferenceStorage.userId
            username = preferenceStorage.userName

            // The systemId is logged before and after the check below, so the log shows whether a
            // new id was assigned.
            Log2.log("[mix_upd] systemId is $systemId, my_mix is $isMyMix")

            // Release-mode mixes keep systemId 0. Any other mix still at 0 gets the next system id,
            // as createMix does: a max of 7 gives 8.
            if (!isMyMix && systemId == 0) {
                systemId = (mixDao.getMaxSystemId() ?: 0) + 1
            }
            Log2.log("[mix_upd] setting systemId to $systemId")
        }

        mixDao.update(mixToUpdate)
        return mixToUpdate
    }

    suspend fun updateMixSounds(mixId: Long, sounds: List<SoundMixEntity>, mixTypes: String): MixEntity {
        // An empty sound list is refused before the mix is read, so neither the sounds nor the mix
        // row change.
        if (sounds.isEmpty()) {
            throw RuntimeException("mix without sounds not allowed")
        }
        val mix = mixDao.getMixById(mixId) ?: throw RuntimeException("mix not found")
        // The sounds are passed to insertSoundsToMix as given, without the copy with mixId that
        // createMix makes.
        mixDao.insertSoundsToMix(mixId, sounds)
        mix.mixTypes = mixTypes
        mix.updatedAt = Calendar.getInstance().time
        // The new sounds are written before this update, which stores mixTypes and the fresh
        // updatedAt.
        mixDao.update(mix)
        return mix
    }


    // 6. SET MY MIXES PUBLIC

    suspend fun setMyMixesPublic() {
        // deleteOtherUsersMixes, keyed by the current user id, runs before publishMyMix, which
        // receives the current time, user name and user id.
        mixDao.deleteOtherUsersMixes(preferenceStorage.userId)
        mixDao.publishMyMix(
            Calendar.getInstance().time,
            preferenceStorage.userName,
            preferenceStorage.userId
        )
    }
}
