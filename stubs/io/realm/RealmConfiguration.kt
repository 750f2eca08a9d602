/*
 * Stand-in for Realm's runtime: the configuration names the store's file.
 */
package io.realm

class RealmConfiguration private constructor(val name: String) {

    class Builder {
        private var name = "default.realm"

        fun name(name: String): Builder = apply { this.name = name }

        fun build(): RealmConfiguration = RealmConfiguration(name)
    }
}
