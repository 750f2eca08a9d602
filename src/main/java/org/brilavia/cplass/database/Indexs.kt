/*
 * Defines a Realm-stored record keyed by an integer id with three optional strings, reached only
 * through the getter and setter pairs because every field is private.
 */
package org.brilavia.cplass.database

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Kept open because Realm builds a proxy subclass for each model class.
 */
@RealmClass
open class Indexs : RealmObject() {

        /**
         * Defaults to zero, so records whose id is never set share one key.
         */
        @PrimaryKey
        private var id: Int = 0

        private var index_name: String? = null
        private var image_url: String? = null
        private var lesson: String? = null

    fun getId():Int{
        return this.id
    }

    fun setId(id:Int): Unit {
        this.id=id
    }
    fun getIndex_name():String?{
        return this.index_name
    }

    fun setIndex_name(index_name:String?): Unit {
        this.index_name=index_name
    }

    fun getImage_url():String?{
        return this.image_url
    }

    fun setImage_url(image_url:String?): Unit {
        this.image_url=image_url
    }

    fun getLesson():String?{
        return this.lesson
    }

    fun setLesson(lesson:String?): Unit {
        this.lesson=lesson
    }
}
