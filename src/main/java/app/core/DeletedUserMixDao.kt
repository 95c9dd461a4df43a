package app.core

import net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity

/**
 * Community mixes the user deleted locally, kept until the next upload.
 */
interface DeletedUserMixDao {
    suspend fun insert(entity: DeletedUserMixEntity): Long

    suspend fun getAll(): List<DeletedUserMixEntity>

    suspend fun deleteAll()
}
