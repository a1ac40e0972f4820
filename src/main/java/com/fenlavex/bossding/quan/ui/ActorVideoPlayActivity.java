/*
 * Full-screen player for one video URL, shown in a VideoPlayFragment. Callers open it through
 * start, which puts the URL and the host id into the intent.
 */
package com.fenlavex.bossding.quan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavex.bossding.R;

/**
 * A host's video ("video_url") in VideoPlayFragment.
 */
public class ActorVideoPlayActivity extends AppCompatActivity {

    public static void start(Context context, int actorId, String videoUrl) {
        Intent intent = new Intent(context, ActorVideoPlayActivity.class);
        intent.putExtra("actor_id", actorId);
        intent.putExtra("video_url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_video_play_layout);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding again would stack a second player.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.video_container, VideoPlayFragment.newInstance(getIntent().getStringExtra("video_url")))
                    .commit();
        }
    }
}
