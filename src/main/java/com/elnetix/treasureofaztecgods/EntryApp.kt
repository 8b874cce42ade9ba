package com.elnetix.treasureofaztecgods

import android.app.Application
import app.tasks.AdIdFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ConfigResponse

class EntryApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Fetch the ads ID in the background
        CoroutineScope(Dispatchers.Default).launch {
            // Runs off the main thread and is not awaited, so code reading adId soon after
            // onCreate may still see its initial value.
            adId = fetchAdId()
        }
    }

    // Fetch ads ID
    private suspend fun fetchAdId(): String {
        return coroutineScope {

            // Obtain ads id
            val adId = getAdId(this@EntryApp)

            adId
        }
    }

    companion object {
        // Volatile: background jobs wait in a loop for the config that the main thread sets.
        @JvmField
        @Volatile
        var config: ConfigResponse? = null
        @JvmField
        var adId: String = ""

        // Runs AdIdFetcher on the IO dispatcher
        @JvmStatic
        suspend fun getAdId(app: EntryApp): String =
            withContext(Dispatchers.IO, AdIdFetcher(app, null) as suspend CoroutineScope.() -> String)
    }
}
