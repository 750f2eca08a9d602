/*
 * Feeds the lesson list from the Indexs rows stored in the cplass.realm file. The adapter opens
 * its Realm and queries all rows as soon as it is constructed. It closes that Realm when the
 * RecyclerView detaches it. Each row shows its index name, and a tap opens Lesson_act with that
 * row's image path, lesson text and title as extras. Lesson replaces the adapter after it writes
 * new rows, so each query reflects the store at that moment.
 */
package org.brilavia.cplass

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import io.realm.Realm
import io.realm.RealmConfiguration

import org.brilavia.cplass.database.Indexs

class adapter_index : RecyclerView.Adapter<adapter_index.ViewHolderIndex>() {
    /**
     * The file name must match the one Lesson writes to, or this adapter reads a different store.
     */
    val config = RealmConfiguration.Builder().name("cplass.realm").build()
    // Get a Realm instance for this thread
    val realm = Realm.getInstance(config)
    /**
     * A query over all Indexs rows in stored order, and its size is the list's item count.
     */
    val all_index = realm.where(Indexs::class.java).findAll()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): adapter_index.ViewHolderIndex {
        val view:View=LayoutInflater.from(parent.context)
            .inflate(R.layout.index_item, parent, false)
        return ViewHolderIndex(view)
    }

    override fun getItemCount(): Int {
        return  all_index.size
    }

    override fun onBindViewHolder(holder: adapter_index.ViewHolderIndex, position: Int) {
        // The position is always within 0 until getItemCount, because the RecyclerView only binds
        // positions the adapter reports.
        val indexs=all_index!!.get(position)!!
        holder.bind(indexs)
    }

    // The list lets go of this adapter when it takes another one or none; its Realm closes then.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        realm.close()
    }





    class ViewHolderIndex(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener is set again on every bind because holders are recycled, so it always
         * captures the row currently shown.
         */
        fun bind(my_data:Indexs) {
            itemView.findViewById<TextView>(R.id.title_index).text=my_data.getIndex_name()
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent=Intent(itemView.context,Lesson_act::class.java)
                    // The stored image URL is a server-relative path. A value like /images/1.png
                    // is appended to the fixed host prefix to form the full address.
                    intent.putExtra("url","http://www.cplass-site.example/cplasplas/public"+my_data.getImage_url())
                    intent.putExtra("lesson",my_data.getLesson())
                    intent.putExtra("title",my_data.getIndex_name())
                    itemView.context.startActivity(intent)
                }
            })
        }

    }
}
