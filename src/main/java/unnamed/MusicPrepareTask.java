/*
 * Runs MusicPlayer.playMusic in doInBackground so the blocking prepare stays off the main thread.
 * The task returns nothing and has no onPostExecute, so the outcome shows only through
 * MusicPlayer's events.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Plays a sleep track off the main thread through MusicPlayer.playMusic: the paused track
 * resumes, the playing one goes on, another starts from its beginning.
 */
public class MusicPrepareTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final String url;
    private final String id;
    private final String name;

    public MusicPrepareTask(Context context, String url, String id, String name) {
        // Keeping the application context stops the task from holding the starting page in memory
        // while a track prepares. name is used only in the log line.
        this.context = context.getApplicationContext();
        this.url = url;
        this.id = id;
        this.name = name;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Log.d("MusicPrepareTask", "play " + id + " " + name);
        MusicPlayer.getInstance(context).playMusic(context, url, id);
        return null;
    }
}
