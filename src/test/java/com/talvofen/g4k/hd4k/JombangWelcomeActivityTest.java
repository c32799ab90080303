package com.talvofen.g4k.hd4k;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_slide.JombangWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class JombangWelcomeActivityTest {

    @Test
    public void listsEveryPostOfTheSavedFile() throws Exception {
        String json = "[{\"judul_content_apk\":\"First\",\"content_apk\":\"<b>one</b>\","
                + "\"sysdate\":\"2020-01-02 10:00:00\",\"id_kat_apk\":\"1\",\"img_apk\":\"a.png\"},"
                + "{\"judul_content_apk\":\"Second\",\"content_apk\":\"two\","
                + "\"sysdate\":\"2020-01-03 10:00:00\",\"id_kat_apk\":\"2\",\"img_apk\":\"b.png\"}]";
        try (FileOutputStream out = RuntimeEnvironment.getApplication()
                .openFileOutput("post_item_json.json", Context.MODE_PRIVATE)) {
            out.write(json.getBytes("UTF-8"));
        }

        JombangWelcomeActivity activity = Robolectric.setupActivity(JombangWelcomeActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("First", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }
}
