/*
 * Stand-in for Realm's runtime: the base of every stored class. Rows are written to the store's
 * file with Java serialization.
 */
package io.realm

import java.io.Serializable

abstract class RealmObject : Serializable
