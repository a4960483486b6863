/*
 * Keeps the server environments and the user's server choices. A bundled JSON list of environments
 * is parsed once, in the app scope on the io dispatcher, and handed out by awaitReady. Custom
 * environments, the selected server, address and API, and the last app version are stored in
 * DataStore preferences. Custom sets are saved in the same JSON shape as the bundled list.
 */
package com.fenvetro.aurora.mobile.android.repos.env

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.intValue
import com.fenvetro.easyprefs.longValue
import com.fenvetro.easyprefs.preferenceValue
import com.fenvetro.easyprefs.stringValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

class EnvRepo(
  private val io: CoroutineDispatcher,
  private val app: CoroutineScope,
  private val context: Context,
  private val prefs: DataStore<Preferences>,
) {

  // Bundled server list, read once in the background.
  private val predefined = app.async(io) {
    context.resources.openRawResource(R.raw.predefined_envs).reader().use { it.readText() }
      .let { deserialize(it) }
  }

  companion object {
    /**
     * Expects an array of objects, each with a name string and an addresses array of strings. A
     * missing key makes the org.json getters throw JSONException. Duplicate addresses collapse in
     * the set, and so do identical environments.
     */
    private fun deserialize(jsonString: String): Set<Env> {
      val jsonArray = JSONArray(jsonString)
      val envList = mutableSetOf<Env>()

      for (i in 0 until jsonArray.length()) {
        val jsonObject = jsonArray.getJSONObject(i)
        val name = jsonObject.getString("name")
        val addressesArray = jsonObject.getJSONArray("addresses")
        val addressesList = mutableSetOf<String>()

        for (j in 0 until addressesArray.length()) {
          addressesList.add(addressesArray.getString(j))
        }

        val env = Env(name, addressesList)

        envList.add(env)
      }

      return envList
    }

    /**
     * Writes exactly the shape that deserialize reads, so custom sets read back unchanged, with
     * elements in the sets' iteration order.
     */
    private fun serialize(envs: Set<Env>): String {
      val jsonArray = JSONArray()

      for (env in envs) {
        val jsonObject = JSONObject()
        jsonObject.put("name", env.name)
        val addressesArray = JSONArray()

        for (address in env.addresses) {
          addressesArray.put(address)
        }

        jsonObject.put("addresses", addressesArray)
        jsonArray.put(jsonObject)
      }

      return jsonArray.toString()
    }
  }

  data class Env(val name: String, val addresses: Set<String>) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Env) return false

      if (name != other.name) return false
      // Compares addresses element by element in iteration order, so two sets with the same
      // addresses in a different order make unequal Envs.
      if (!addresses.toTypedArray().contentEquals(other.addresses.toTypedArray())) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      // Hashes addresses in the same iteration order, which keeps hashCode consistent with equals.
      result = 31 * result + addresses.toTypedArray().contentHashCode()
      return result
    }
  }

  /**
   * Kept as a JSON string under custom_servers, and read back as an empty set when the key is
   * absent.
   */
  val customs =
    prefs.preferenceValue(
      stringPreferencesKey("custom_servers"),
      Converter.create({ @Suppress("UNCHECKED_CAST") serialize(it as Set<Env>) }, { deserialize(it as String) }),
      emptySet<Env>(),
    )

  val selectedServer = prefs.stringValue("selected_server")
  val selectedAddress = prefs.stringValue("selected_address")
  val selectedApi = prefs.intValue("selected_api")

  val lastAppVersion = prefs.longValue("last_app_version")

  /**
   * Suspends until the bundled list is parsed, then returns the same set on every call; a parse
   * failure is thrown here.
   */
  suspend fun awaitReady(): Set<Env> = predefined.await()
}
