/*
 * Reads the posts saved as a JSON array in the app's private files, parses them with Gson into
 * JombangPost entries and hands them to JombangRecyclerViewAdapter under a vertical
 * LinearLayoutManager. A missing or unreadable file only logs an error and leaves the list empty.
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_slide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvofen.g4k.hd4k.Jombang_adapter.JombangRecyclerViewAdapter;
import com.talvofen.g4k.hd4k.Jombang_entity.JombangPost;
import com.talvofen.g4k.hd4k.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the posts that the splash screen saved in post_item_json.json.
 */
public class JombangWelcomeActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Filled from the saved file before the adapter is created, and stays empty if reading fails.
     */
    List<Object> mRecyclerViewItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jombang_welcome);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The file holds a JSON array of content records, as the content server sent it.
        try (Reader reader = new InputStreamReader(openFileInput("post_item_json.json"), "UTF-8")) {
            List<JombangPost> posts = new Gson().fromJson(reader,
                    new TypeToken<List<JombangPost>>() {}.getType());
            // Gson returns null for an empty file, so this check keeps addAll from throwing.
            if (posts != null) {
                mRecyclerViewItems.addAll(posts);
            }
        } catch (Exception e) {
            Log.e("post_item_json", "Failed to read posts - " + e.getMessage());
        }

        // The adapter is set even after a read failure, so the screen shows an empty list.
        recyclerView.setAdapter(new JombangRecyclerViewAdapter(this, mRecyclerViewItems));
    }
}
