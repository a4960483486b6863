/*
 * Reads, writes and deletes one JSON config file in the app's private storage, with one shared
 * instance per file name. getInstance caches the instances in a static map. The file methods are
 * synchronized, so calls on the same instance don't overlap.
 */
package app.core;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

  /**
   * Keyed by file name. The Context from the first call for a name is the one kept, and contexts
   * passed in later calls are ignored.
   */
  public static final Map instances = new HashMap<>();

  public final Context context;
  public final String fileName;

  public ConfigStore(Context context, String fileName) {
    this.context = context;
    this.fileName = fileName;
  }

  public static synchronized ConfigStore getInstance(Context context, String fileName) {
    if (!instances.containsKey(fileName)) {
      instances.put(fileName, new ConfigStore(context, fileName));
    }

    return (ConfigStore) instances.get(fileName);
  }

  public synchronized Void deleteFile() {
    context.deleteFile(fileName);
    return null;
  }

  public String getFileName() {
    return fileName;
  }

  /**
   * Reads the file as UTF-8 JSON and copies it into a ConfigContainer. A missing file or text that
   * isn't valid JSON gives null. Any other IOException is thrown, and the stream is closed either
   * way.
   */
  public synchronized ConfigContainer readConfig() throws IOException {
    FileInputStream inputStream = null;
    try {
      inputStream = context.openFileInput(fileName);
      byte[] buffered = new byte[inputStream.available()];
      inputStream.read(buffered, 0, buffered.length);
      String stringJson = new String(buffered, "UTF-8");
      return ConfigContainer.copyOf(new JSONObject(stringJson));
    } catch (JSONException | FileNotFoundException err) {
      return null;
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
    }
  }

  public synchronized Void writeConfig(ConfigContainer input) throws IOException {
    // MODE_PRIVATE replaces any existing content, so after a write the file holds only the UTF-8
    // text of input.toString().
    FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
    try {
      outputStream.write(input.toString().getBytes("UTF-8"));
    } finally {
      outputStream.close();
    }
    return null;
  }
}
