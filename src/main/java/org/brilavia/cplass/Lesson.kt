package org.brilavia.cplass

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A simple [Fragment] subclass.
 * Use the [lesson.newInstance] factory method to
 * create an instance of this fragment.
 *
 */

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shows the lesson index as a vertical list. The adapter reads its rows from the local Realm file,
 * not from the network.
 */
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
        // Inflate the layout for this fragment
         viewroot=inflater.inflate(R.layout.fragment_lesson, container, false)
        // The cast throws if the layout has no RecyclerView with id rec.
        rec=viewroot?.findViewById(R.id.rec) as RecyclerView
        adapter=adapter_index()
        rec?.layoutManager=LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        rec?.adapter=adapter
        return viewroot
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
}
