/*
 * Stand-in for Realm's runtime: a query over one class of a store's rows, and its live results.
 */
package io.realm

class RealmQuery<E : RealmObject>(private val rows: List<RealmObject>, private val clazz: Class<E>) {

    fun findAll(): RealmResults<E> = RealmResults(rows, clazz)
}

class RealmResults<E : RealmObject>(private val rows: List<RealmObject>, private val clazz: Class<E>) : AbstractList<E>() {

    override val size: Int
        get() = rows.count { clazz.isInstance(it) }

    override fun get(index: Int): E = rows.filter { clazz.isInstance(it) }.map { clazz.cast(it) }[index]
}
