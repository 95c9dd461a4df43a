package app.core

/**
 * Play counts of system mixes, kept until the next upload.
 */
interface LocalMixStatisticQueries {
    suspend fun getBySystemId(systemId: Int): LocalMixStatisticsEntity?

    suspend fun insert(statistic: LocalMixStatisticsEntity): Long

    suspend fun update(statistic: LocalMixStatisticsEntity)

    suspend fun getAll(): List<LocalMixStatisticsEntity>

    suspend fun deleteAll()
}
