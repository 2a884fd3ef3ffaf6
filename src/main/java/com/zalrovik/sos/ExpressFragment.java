/*
 * Builds the emergency screen. One button opens the dialer with 112 filled in, one offers torch
 * modes in a dialog, and one starts or stops an alarm sound from the app assets after raising the
 * media volume. Each torch choice goes to flash, which cancels any running blink timer and then
 * either switches the torch once or schedules MyTimerTask. Each run of that task flips isFlash on
 * the UI thread and passes it to onFlash. onDestroyView cancels the timer, and the torch needs the
 * CAMERA permission, which is requested when it is missing.
 */
package com.zalrovik.sos;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ExpressFragment extends Fragment {

    Button btnCall112;
    Button btnCallSos;
    Button btnFlash;
    Button btnAlarm;
    RecyclerView rv;
    MediaPlayer player;
    AudioManager mAudioManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_express, container, false);
        //activity действия и view фрагмента
        ((MainActivity) getActivity()).getSupportActionBar().setSubtitle("");
        btnCall112=view.findViewById(R.id.btnCall112);
        btnCall112.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number and the user still places the call, so no
                // call permission is involved.
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:112"));
                startActivity(intent);
            }
        });
        btnFlash=view.findViewById(R.id.btnFlash);
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission()) {
                    // Positions map to flash: 0 is steady on, 1 is a fast blink, 2 is a slow blink
                    // and 3 is off.
                    final String[] listItems = {"Включить", "Мигание быстрое", "Мигание медленное", "Выключить"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Выберите тип работы фонарика")
                            .setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    flash(which);
                                }
                            })
                            .setPositiveButton("Закрыть", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    System.out.println("4flash------------");
                    // This tap only asks for the permission and does not open the dialog, so the
                    // user taps again once it is granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 123);
                }
            }
        });

        btnAlarm=view.findViewById(R.id.btnAlarm);
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // A first player exists so that isPlaying can be checked on the first tap; it is released
        // and replaced before every start.
        player = new MediaPlayer();
        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()){
                    player.stop();
                }else{
                    try
                    {
                        // Raises the media stream volume and shows the system volume UI before the
                        // alarm plays on that stream.
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        AssetFileDescriptor afd = getActivity().getAssets().openFd("alarm.mp3");
                        player.release();
                        player= new MediaPlayer();
                        // openFd gives a descriptor into the app package, so the start offset and
                        // length select the mp3's bytes within it.
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        // prepare blocks until the player is ready, so start on the next line does
                        // not run too early.
                        player.prepare();
                        player.start();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return view;
    }
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    boolean isFlash=false;
    void flash(int i){
        // Switching off the earlier mode's timer and torch first means two modes never run at
        // once.
        if (mTimer!=null){
            mTimer.cancel();
            mTimer=null;
            mMyTimerTask=null;
            onFlash(false);
        }

        mTimer=new Timer();
        mMyTimerTask=new MyTimerTask();
        // A Timer is created even for modes 0 and 3, where nothing is scheduled; the next call to
        // flash cancels it.
        if (i==0){
            onFlash(true);
        }else if (i==3){
            onFlash(false);
        }else if (i==1){
            // Fast mode toggles the torch first after 200 ms and then every 200 ms, giving 200 ms
            // on and 200 ms off.
            mTimer.schedule(mMyTimerTask, 200, 200);
        }else if (i==2){
            // Slow mode toggles first after 100 ms and then once a second, so the torch spends one
            // second on and one second off.
            mTimer.schedule(mMyTimerTask, 100, 1000);
        }
    }
    void onFlash(boolean b){
        System.out.println("isFlash--------------"+isFlash);

        // setTorchMode exists only from API 23, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            CameraManager cm = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
            String camera = null;
            try {
                // A front camera with flash is taken at once through break; otherwise the last
                // back camera with flash in the list is kept.
                for (String id : cm.getCameraIdList()) {
                    CameraCharacteristics cc = cm.getCameraCharacteristics(id);
                    int side = cc.get(CameraCharacteristics.LENS_FACING);
                    if (side == CameraCharacteristics.LENS_FACING_FRONT && cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
                        camera = id;
                        break;
                    }
                    if (side == CameraCharacteristics.LENS_FACING_BACK && cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
                        camera = id;
                    }
                }
                if (camera != null) {
                    cm.setTorchMode(camera, b);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaving the screen ends a running blink and turns the torch off; a steady torch stays on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
            // TimerTask.cancel returns true only for a task that was scheduled, which here means a
            // blink mode was running.
            if (mMyTimerTask.cancel()) {
                onFlash(false);
            }
            mTimer = null;
            mMyTimerTask = null;
        }
    }

    Thread thread;
    private Timer mTimer;
    private MyTimerTask mMyTimerTask;
    class MyTimerTask extends TimerTask {
        public void run() {
            // Timer runs its tasks on its own thread, so the toggle is posted to the UI thread,
            // where flash and onFlash also run and change the torch.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    isFlash=!isFlash;
                    onFlash(isFlash);
                }
            });
        }
    }
}
