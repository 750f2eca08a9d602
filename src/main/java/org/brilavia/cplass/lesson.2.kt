package org.brilavia.cplass

import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import io.realm.Realm
import io.realm.RealmConfiguration

import kotlinx.android.synthetic.main.fragment_lesson.view.*

import org.brilavia.cplass.database.Indexs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class lesson : Fragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_lesson, container, false)

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Realm.init(activity)
        fitshcategories()
        view!!.recycler_index.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.recycler_index.adapter= adapter_index()

    }
    companion object {
        fun newInstance(): lesson = lesson()
    }

    fun fitshcategories(){
        val retrofit = Retrofit.Builder()
                .baseUrl("http://lessons.example/cplasplas/public/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val service = retrofit.create<API>(API::class.java)
        service.getindexs().enqueue(object : Callback<ArrayList<index>> {

            override fun onResponse(call: Call<ArrayList<index>>, response: Response<ArrayList<index>>) {
                if (response.isSuccessful()) {

                    val realm = Realm.getInstance(
                            RealmConfiguration.Builder()
                                    .name("cplass.realm")
                                    .build())
                    val z = response.body()
                    val x = realm.where(Indexs::class.java).findAll()
                    if (x.isEmpty() ){
                        realm.executeTransaction{ _ ->
                            for (index in z!!){
                                val novel = realm.createObject(Indexs::class.java, index.id)
                                novel?.index_name= index.index_name
                                novel?.image_url=index.image_url
                                novel?.lesson=index.lesson
                            }
                        }
                        view!!.recycler_index.adapter= adapter_index()
                    }

                    // Stored rows out of step with the server: rebuild the whole table
                    val t= realm.where(Indexs::class.java).findAll().size
                    if (t != z!!.size ){
                        realm.executeTransaction{ _ ->
                            realm.deleteAll()
                            for (index in z){
                                val novel = realm.createObject(Indexs::class.java, index.id)
                                novel?.index_name= index.index_name
                                novel?.image_url=index.image_url
                                novel?.lesson=index.lesson
                            }
                        }
                        view!!.recycler_index.adapter= adapter_index()
                    }

                    Handler().postDelayed({  }, 3000)
                }



            }




            override fun onFailure(call: Call<ArrayList<index>>, t: Throwable) {
                Toast.makeText(activity, "No", Toast.LENGTH_LONG).show()
            }
        })


    }



}
