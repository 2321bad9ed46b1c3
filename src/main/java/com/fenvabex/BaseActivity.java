/*
 * Hosts the Unity player and forwards Android lifecycle events to one helper of type T, which a
 * subclass supplies through getWJUtilsInstance. onCreate builds and starts that helper, then calls
 * the ad hook and then the purchase hook, so every later callback relies on onCreate having set
 * wjutils. Analytics session calls are paired with resume and pause, and the system bars are
 * hidden again whenever focus changes. Most interface callbacks return false or null, or do
 * nothing.
 */
package com.fenvabex;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayerActivity;

import wj.utils.LBLibraryAndroidUnity;
import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

public abstract class BaseActivity<T extends WJUtils> extends UnityPlayerActivity implements WJUtilsInterface{

    /**
     * Set once in onCreate; the lifecycle, result and layout methods dereference it and must not
     * run before that.
     */
    private T wjutils ;
    private void hideNavigation() {
        View decorView = getWindow().getDecorView();

        // Immersive sticky flags exist from API 19, so older devices keep their bars; the layout
        // flags size content as if the bars were hidden, so it does not jump when they briefly
        // reappear.
        if (Build.VERSION.SDK_INT >= 19) {
            decorView
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigation();
        // The subclass must return a non-null helper; it is started with this activity before
        // initAD and initIap receive the same instance.
        wjutils = getWJUtilsInstance() ;
        wjutils.start(this);
        initAD(wjutils);
        initIap(wjutils);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags can be cleared while the window lacks focus, so they are applied again
        // on every change.
        hideNavigation();
    }

    @Override
    protected void onStart(){
        super.onStart();
        wjutils.onStart();
        // 30 * 1000 = 30000 ms, so a return within 30 seconds of leaving continues the same
        // analytics session.
        MobclickAgent.setSessionContinueMillis(30 * 1000);
    }
    protected abstract T getWJUtilsInstance();
    protected abstract void initAD(T wjUtils);
    protected abstract void initIap(T wjUtils);
    @Override
    protected void onRestart(){
        super.onRestart();
    }
    @Override
    protected void onResume(){
        wjutils.onResume();
        MobclickAgent.onResume(this);
        super.onResume();
    }
    @Override
    protected void onPause(){
        wjutils.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onStop(){
        wjutils.onStop();
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        // An exception from the helper's shutdown is only logged, so super.onDestroy and the
        // process kill below still run.
        try{
            wjutils.unRegisterIap();
            wjutils.onDestroy();
        }catch (Exception ex){
            ex.printStackTrace();
            Log.e("WJUtils","ERROR: Game Exit Failed.");
        }
        super.onDestroy();
        // Ends the whole process once the activity is destroyed, so nothing held by the helper or
        // the Unity player carries over to the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        wjutils.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // A return of "1" consumes the press; any other value, null included, falls back to
        // default handling, and calling equals on the literal avoids a null dereference.
        if("1".equals(WJUtils.onBackPressed())) {
        }else super.onBackPressed();
    }
    @Override
    public RelativeLayout getLayout(){
        return wjutils.getAbsLayout();
    }
    @Override
    public void unityCallback(int type, String message, int status){
        LBLibraryAndroidUnity.android_callback(type,message,status);
    }
    @Override
    public Activity getActivity(){
        return this;
    }
    @Override
    public boolean onARCameraComplete(String message){
        return false;
    }
    @Override
    public boolean onShowARCameraDialog(Uri videoUri, String message){
        return false;
    }
    @Override
    public boolean onBeforeShowARDialogPrompt(String message){
        return false;
    }
    @Override
    public void iapSuccess(String productId){

    }
    @Override
    public void moregameDialogOpened(){

    }
    @Override
    public void moregameAppClicked(String productId){

    }
    @Override
    public boolean onBeforeHandleMessage(Message msg){
        return false;
    }
    @Override
    public String onBeforeHandleRetStringMessage(int what, String obj){
        return null;
    }
    @Override
    public boolean isUnity(){
        return true;
    }
}
