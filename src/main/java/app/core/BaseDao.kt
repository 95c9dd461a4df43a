/*
 * Declares Room's insert, update and delete for one entity type, for DAO interfaces to extend.
 */
package app.core

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Writes shared by the DAOs of one entity type.
 */
interface BaseDao<T> {
    /**
     * REPLACE overwrites any row with the same primary key instead of failing. The returned Long
     * is the inserted row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<T>)

    @Update
    suspend fun update(item: T)

    @Delete
    suspend fun delete(item: T)
}
