/*
 * Stand-in for Realm's runtime, which is a native Android library that cannot load on a JVM.
 * Each store keeps its rows under its configuration's name, in a file of that name in the app's
 * files folder. Only the members that the app calls are here.
 */
package io.realm

import android.content.Context
import io.realm.annotations.PrimaryKey
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class Realm private constructor(private val file: File) {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    private val rows: MutableList<RealmObject> = stores.getOrPut(file.absolutePath) { read(file) }

    init {
        opened.merge(file.absolutePath, 1, Int::plus)
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(rows, clazz)

    fun executeTransaction(transaction: Transaction) {
        // If the block throws, its changes stay in memory but are never written; Realm would
        // cancel them.
        transaction.execute(this)
        ObjectOutputStream(file.outputStream()).use { it.writeObject(ArrayList(rows)) }
    }

    /**
     * Unlike Realm, this needs no open transaction and adds a row even when its primary key is
     * taken; Realm throws in both cases.
     */
    fun <E : RealmObject> createObject(clazz: Class<E>, primaryKeyValue: Any?): E {
        val row = clazz.getDeclaredConstructor().newInstance()
        val key = generateSequence<Class<*>>(clazz) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .first { it.isAnnotationPresent(PrimaryKey::class.java) }
        key.isAccessible = true
        key.set(row, primaryKeyValue)
        rows.add(row)
        return row
    }

    fun deleteAll() {
        rows.clear()
    }

    /** When a store's last instance closes, its rows are let go; the next instance reads its file. */
    fun close() {
        if (opened.merge(file.absolutePath, -1, Int::plus) == 0) stores.remove(file.absolutePath)
    }

    companion object {
        private var filesDir: File? = null
        private val stores = HashMap<String, MutableList<RealmObject>>()
        private val opened = HashMap<String, Int>()

        @JvmStatic
        fun init(context: Context?) {
            filesDir = context!!.applicationContext.filesDir
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm =
            Realm(File(checkNotNull(filesDir) { "Call Realm.init(context) first" }, configuration.name))

        @Suppress("UNCHECKED_CAST")
        private fun read(file: File): MutableList<RealmObject> =
            if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() as MutableList<RealmObject> }
            else ArrayList()
    }
}
