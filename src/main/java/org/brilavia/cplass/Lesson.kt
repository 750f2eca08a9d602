/*
 * A fragment that lists lesson index entries. It first shows the rows already stored in a local
 * Realm file, then fetches the index list from the server. If the stored row count differs from
 * the server's, it rewrites the stored rows and installs a fresh adapter. Realm must be
 * initialized before any adapter is built, and the fetch starts only once the view and activity
 * exist. Each adapter opens its own Realm instance, and the fetch callback opens and closes
 * another one.
 */
package org.brilavia.cplass

import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import io.realm.Realm
import io.realm.RealmConfiguration

import org.brilavia.cplass.database.Indexs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A simple [Fragment] subclass.
 * Use the [lesson.newInstance] factory method to
 * create an instance of this fragment.
 *
 */

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class lesson : Fragment() {

    private var adapter: adapter_index? = null
    private var rec: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
    var viewroot:View?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // adapter_index opens the Realm store when it is constructed, so Realm is set up first.
        Realm.init(activity)
        // Inflate the layout for this fragment
         viewroot=inflater.inflate(R.layout.fragment_lesson, container, false)
        // The cast throws if the layout's rec view is not a RecyclerView.
        rec=viewroot?.findViewById(R.id.rec) as RecyclerView
        // This adapter shows whatever rows the Realm file already holds, which may be none on a
        // first run, until the fetch below swaps in a new one.
        adapter=adapter_index()
        rec?.layoutManager=LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        rec?.adapter=adapter
        return viewroot
    }
    override fun onDestroyView() {
        // Hands the adapter back, which closes its Realm.
        rec?.adapter=null
        super.onDestroyView()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so rec is already set when the response arrives. Each time the
        // activity is recreated, a new fetch starts.
        fetchIndexs()

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment lesson.
         */
        fun newInstance() =
            lesson().apply {

            }

    }

    fun fetchIndexs(){
        // Builds a new Retrofit client on every call, and the Gson converter maps the JSON array
        // onto ArrayList<index>.
        val retrofit = Retrofit.Builder()
                .baseUrl("http://lessons.example/cplasplas/public/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val service = retrofit.create<API>(API::class.java)
        // enqueue runs the request off the main thread and delivers both callbacks on the main
        // thread. That is why Realm is opened and rec is touched inside them.
        service.getindexs().enqueue(object : Callback<ArrayList<index>> {

            override fun onResponse(call: Call<ArrayList<index>>, response: Response<ArrayList<index>>) {
                // Only 2xx responses reach the storage code, and any other status code is dropped
                // without a message.
                if (response.isSuccessful()) {

                    // Must use the same file name as adapter_index, or the list would read a
                    // different store from the one written here.
                    val realm = Realm.getInstance(
                            RealmConfiguration.Builder()
                                    .name("cplass.realm")
                                    .build())
                    val indexs = response.body()
                    val stored = realm.where(Indexs::class.java).findAll()
                    // First-run path: for example, 0 stored rows and 12 from the server inserts
                    // all 12. The count check below then finds 12 = 12 and skips the rebuild.
                    if (stored.isEmpty() ){
                        realm.executeTransaction{ _ ->
                            for (index in indexs!!){
                                // The server id is the primary key. A repeated id in one response
                                // makes createObject throw, and executeTransaction then rolls the
                                // whole batch back.
                                val row = realm.createObject(Indexs::class.java, index.id)
                                row?.setIndex_name(index.index_name)
                                row?.setImage_url(index.image_url)
                                row?.setLesson(index.lesson)
                            }
                        }
                        // A new adapter runs a fresh query over the new rows, and the old one is
                        // detached, which closes its Realm.
                        rec?.adapter= adapter_index()
                    }

                    // Stored rows out of step with the server: rebuild the whole table
                    val storedCount= realm.where(Indexs::class.java).findAll().size
                    // For example, 10 stored and 12 from the server forces a rebuild. Only counts
                    // are compared, so a list of the same length with changed text leaves the
                    // stored rows as they are.
                    if (storedCount != indexs!!.size ){
                        realm.executeTransaction{ _ ->
                            realm.deleteAll()
                            for (index in indexs){
                                val row = realm.createObject(Indexs::class.java, index.id)
                                row?.setIndex_name(index.index_name)
                                row?.setImage_url(index.image_url)
                                row?.setLesson(index.lesson)
                            }
                        }
                        rec?.adapter= adapter_index()
                    }

                    Handler().postDelayed({  }, 3000)
                    // Closes only the instance opened in this callback, and each adapter keeps its
                    // own.
                    realm.close()
                }



            }




            override fun onFailure(call: Call<ArrayList<index>>, t: Throwable) {
                // Reached on network or conversion errors only, because HTTP error statuses go to
                // onResponse.
                Toast.makeText(activity, "No", Toast.LENGTH_LONG).show()
            }
        })


    }
}
