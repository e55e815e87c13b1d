/*
 * Provides a lazily created, process-wide text-to-speech engine set to Chinese, and speaks text
 * through it with queued playback. The engine initialises asynchronously: until onInit reports
 * success, the language, pitch, rate and progress listener are unset. If Chinese data is missing
 * or unsupported, every later speak call shows a toast instead of speaking.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import java.util.Locale;

public class TextToSpeechHelper extends UtteranceProgressListener {
    private Context appContext;
    private static TextToSpeechHelper instance;
    /**
     * Starts as true, so speak tries playback before initialisation finishes. It is set to false
     * only once onInit finds no Chinese support.
     */
    private boolean  chineseSupported = true;
    private TextToSpeech tts;

    private TextToSpeechHelper(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        appContext = context.getApplicationContext();
        tts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int languageCode = tts.setLanguage(Locale.CHINA);
                    tts.setPitch(1f);
                    tts.setSpeechRate(1f);
                    tts.setOnUtteranceProgressListener(TextToSpeechHelper.this);
                    if (languageCode == TextToSpeech.LANG_MISSING_DATA
                            || languageCode == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // 不支持中文
                        chineseSupported = false;
                    }
                }
            }
        });
    }

    @Override
    public void onStart(String s) {

    }

    @Override
    public void onDone(String s) {

    }

    @Override
    public void onError(String s) {

    }

    /**
     * Double-checked creation. An empty utterance is queued only when the instance is first
     * created, and only on Lollipop or newer, where the four-argument speak exists.
     */
    public static TextToSpeechHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TextToSpeechHelper.class) {
                if (instance == null) {
                    instance = new TextToSpeechHelper(context);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    instance.speak("");
                }
            }
        }
        return instance;
    }

    /**
     * 播报
     *
     * @param text 待播报的文本
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void speak(String text) {
        if (!chineseSupported) {
            Toast.makeText(appContext, "系统不支持中文播报", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tts != null) {
            // QUEUE_ADD appends to anything still being spoken instead of cutting it off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

}
