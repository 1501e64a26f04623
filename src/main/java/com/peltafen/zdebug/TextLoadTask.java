/*
 * Downloads a text file over HTTP on a background thread, keeps it as a list of lines, and then
 * shows those lines in the fragment's list view. doInBackground fills lines through loadLines.
 * AsyncTask then runs onPostExecute on the UI thread, which wraps the list in a new
 * TextToSpeechTextAdapter. An AsyncTask instance can run only once, so each load needs a new task.
 */
package com.peltafen.zdebug;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.ErrorLogger;
import unnamed.StringResourceIds;

class TextLoadTask extends AsyncTask {
  final TextToSpeechFragment fragment;
  /**
   * Filled on the worker thread and read only after loading ends, in updateAdapter.
   */
  List<String> lines;

  TextLoadTask(TextToSpeechFragment fragment) {
    super();
    this.lines = new ArrayList<String>();
    this.fragment = fragment;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // The task is started without parameters, which come as an Object[], not a String[].
    return this.loadLines();
  }

  @Override
  protected void onPostExecute(Object result) {
    this.updateAdapter(((Void)result));
  }

  protected Void loadLines(String... params) {
    InputStreamReader streamReader = null;
    BufferedReader bufferedReader = null;
    try {
      // The file name is built from a string resource followed by "_tts.txt".
      // The host is the log server's: FtpDefaults' unless the FTP_CONFIG setting names another.
      URL url = new URL("http://" + AppPrefs.getFtpConfig().ip + ":1008/Debug/" + this.fragment.getString(StringResourceIds.Log_FOLDER) + "_tts.txt");
      streamReader = new InputStreamReader(url.openStream());
      bufferedReader = new BufferedReader(streamReader);
      // Reads until readLine returns null at the end of the stream; each line is stored without
      // its line terminator.
      while(true) {
        String line = bufferedReader.readLine();
        if(line != null) {
          this.lines.add(line);
          continue;
        }

        break;
      }
    }
    catch(Exception e) {
      // Any failure, such as a bad URL or a dropped connection, is only logged; lines read before
      // it stay in the list and are still shown.
      ErrorLogger.log("Lỗi khi load file dữ liệu mẫu để đọc text: " + e);
    }
    finally {
      try {
        if(bufferedReader != null) {
          bufferedReader.close();
        }

        if(streamReader != null) {
          streamReader.close();
        }
      }
      catch(IOException e) {
      }
    }

    // Nothing is returned; the result is left in the lines field.
    return null;
  }

  protected void updateAdapter(Void result) {
    TextToSpeechTextAdapter adapter = new TextToSpeechTextAdapter(this.fragment, this.fragment.mainActivity, this.lines);
    this.fragment.listView.setAdapter(adapter);
  }
}
