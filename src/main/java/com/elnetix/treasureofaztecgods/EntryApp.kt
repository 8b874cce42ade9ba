package com.elnetix.treasureofaztecgods

import android.app.Application
import app.tasks.AdIdFetcher
import j1.ConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class EntryApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Fetch the token in the background
        CoroutineScope(Dispatchers.Default).launch {
            // Runs off the main thread and is not awaited, so code reading token soon after
            // onCreate may still see its initial value.
            token = fetchToken()
        }
    }

    // Fetch ads ID
    private suspend fun fetchToken(): String {
        return coroutineScope {

            // Obtain ads id
            val adIdFetcher = AdIdFetcher(this@EntryApp)
            val token = adIdFetcher.fetch()

            token
        }
    }

    companion object {
        var prefs: ConfigResponse? = null
        var token: String = ""
    }
}
