/*
 * Produces the store's file and records its absolute path in a shared set, throwing
 * IllegalStateException if that path is already recorded.
 */
package app.datastore

import java.io.File

class FileRegistrar<T>(val dataStore: SingleProcessDataStore<T>) : () -> File {

    override fun invoke(): File {
        val file = dataStore.produceFile()
        val absolutePath = file.absolutePath
        // The check and the add share one lock, so two threads cannot both register the same path.
        synchronized(SingleProcessDataStore.lock) {
            check(!SingleProcessDataStore.activeFiles.contains(absolutePath)) {
                "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
            }
            SingleProcessDataStore.activeFiles.add(absolutePath)
        }
        return file
    }
}
