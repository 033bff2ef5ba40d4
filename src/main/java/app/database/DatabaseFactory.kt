/*
 * Wraps a Room builder so that callers chain builder, prepare and build. prepare is optional and
 * only has an effect when it comes before build.
 */
package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Builds a Room database: builder(context, class, name), prepare() lets queries run on the main
 * thread, build() opens it.
 */
class DatabaseFactory<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {

    fun prepare(): DatabaseFactory<T> {
        // Without this, Room throws when a query runs on the main thread.
        builder.allowMainThreadQueries()
        return this
    }

    fun build(): T = builder.build()

    companion object {
        @JvmStatic
        fun <T : RoomDatabase> builder(context: Context, klass: Class<T>, name: String): DatabaseFactory<T> =
            DatabaseFactory(Room.databaseBuilder(context, klass, name))
    }
}
