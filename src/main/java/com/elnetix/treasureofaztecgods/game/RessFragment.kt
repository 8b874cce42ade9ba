/*
 * Shows a top-three leaderboard that places the player's score, passed in the "K" argument, among
 * three random rival scores with names drawn from the list. onViewCreated builds and sorts the
 * scores, then runs three threshold checks from lowest to highest. Each later passing check
 * overwrites the rows an earlier one wrote, so the highest score beaten decides the final rank.
 */
package com.elnetix.treasureofaztecgods.game

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.FragmentRessBinding
import java.util.Collections
import java.util.Random
import ui.ButtonClickListener

class RessFragment : Fragment() {

    private var binding: FragmentRessBinding? = null
    private var random = Random()
    private val names: ArrayList<String> = arrayListOf(
        "Pimiua",
        "Jeanrrtag",
        "Ppikende",
        "Karetny",
        "Orea",
        "Aeyen",
        "Woodero",
        "Hubel",
        "Tamaxmarch",
        "Sempnane",
        "Nklanonl",
        "Daiu",
        "Nghaighne",
        "Shang",
        "Tureanant",
        "Rnaediano",
        "Graverna",
        "Adrasarcha",
        "Yansy"
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {



        val fragment = FragmentRessBinding.inflate(inflater, container, false)
        binding = fragment
        return fragment.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The arguments bundle must be set for the cast to Int below to succeed; if only the key
        // is absent, getInt gives 0.
        val userSum = arguments?.getInt("K")


        binding!!.button.setOnClickListener(ButtonClickListener(this,DEFAULT_INDEX))

        // The ranges 10000–12999, 6000–8999 and 5000–6199 never overlap, so after sorting list[0]
        // is the lowest score and list[2] the highest.
        val list: ArrayList<Int> = ArrayList<Int>().apply {
            add(random.nextInt(3000) + 10000)
            add(random.nextInt(3000) + 6000)
            add(random.nextInt(1200) + 5000)
        }

        if (list.size > 1) {
            Collections.sort(list)
        }

        // Example: userSum 7000 with [5500, 7200, 11000] passes only this check, so the player
        // ends third behind 11000 and 7200. The else branches of the later checks pick new rival
        // names for rows 1 and 2.
        if ((userSum as Int) > list[0]) {
            binding!!.tVi1.text = "1. " + names.get(random.nextInt(names.size)) + " ${list.get(2)}"
            binding!!.tVi2.text = "2. " + names.get(random.nextInt(names.size)) + " ${list.get(1)}"
            binding!!.tVi3.text = "3. You ${userSum}"
            binding!!.tVi4.text = ""
            binding!!.textView6.text = ""
        } else {
            binding!!.tVi3.text = "3. " + names.get(random.nextInt(names.size)) + " ${list.get(0)}"
            // When the player beats no one, a random rank from 20 to 119 is shown below a ". . ."
            // gap.
            binding!!.tVi4.text = "${random.nextInt(100) + 20}. You ${userSum}"
            binding!!.textView6.text = ". . ."
        }
        if (userSum > list[1]) {
            binding!!.tVi1.text = "1. " + names.get(random.nextInt(names.size)) + " ${list.get(2)}"
            binding!!.tVi2.text = "2. You ${userSum}"
            binding!!.tVi3.text = "3. " + names.get(random.nextInt(names.size)) + " ${list.get(1)}"
            binding!!.tVi4.text = ""
            binding!!.textView6.text = ""
        } else {
            binding!!.tVi2.text = "2. " + names.get(random.nextInt(names.size)) + " ${list.get(1)}"
        }
        // Beating the top score puts the player first and moves the two higher rivals down one row
        // each.
        if (userSum > list[2]) {
            binding!!.tVi1.text = "1. You ${userSum}"
            binding!!.tVi2.text = "2. " + names.get(random.nextInt(names.size)) + " ${list.get(2)}"
            binding!!.tVi3.text = "3. " + names.get(random.nextInt(names.size)) + " ${list.get(1)}"
            binding!!.tVi4.text = ""
            binding!!.textView6.text = ""
        } else {
            binding!!.tVi1.text = "1. " + names.get(random.nextInt(names.size)) + " ${list.get(2)}"
        }
    }
}
