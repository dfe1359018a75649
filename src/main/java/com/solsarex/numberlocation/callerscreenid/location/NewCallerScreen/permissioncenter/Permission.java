/*
 * Checks and requests Android runtime permissions on behalf of one Activity. permissionList builds
 * the candidate set, getRequiredPermissionList keeps only the ungranted entries, and
 * groupPermission and isAllPermissionGranted act on that filtered list. shouldPermissionRequired
 * handles a single permission: it requests it while a rationale applies or on the first ask,
 * recording each first ask in preferences through Utils. After that it sends the user to app
 * settings or shows a toast. Results reach the Activity under the request codes declared here.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.permissioncenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class Permission {
    private Context context;
    private Activity activity;
    public  final static String ANSWER_PHONE_CALLS= "android.permission.ANSWER_PHONE_CALLS";
    public  final static String READ_PHONE_STATE= "android.permission.READ_PHONE_STATE";
    public  final static String READ_CONTACTS= "android.permission.READ_CONTACTS";
    public  final static String PHONE_CALLS= "android.permission.CALL_PHONE";
    public  final static String READ_CALL_LOG= "android.permission.READ_CALL_LOG";
    public  final static String RECORD_AUDIO= "android.permission.RECORD_AUDIO";
    public  final static String WRITE_EXTERNAL_STORAGE= "android.permission.WRITE_EXTERNAL_STORAGE";
    public static int GROUP_PERMISSION = 9001;
    public static int READ_CONTACT_REQ = 1001;
    public static int STORAGE_REQ = 1002;
    public static int PHONE_STATE_REQ = 1003;
    public static int RECORD_AUDIO_REQ = 1004;
    public static int DEVICE_SETTING_REQ = 200;
    /**
     * The context must be an Activity, or the cast throws ClassCastException, because requests and
     * settings launches need an Activity.
     */
    public Permission(Context context){
        this.context = context;
         this.activity = (Activity) context;
    }

    /**
     * With hasStorage true the result is only WRITE_EXTERNAL_STORAGE; with false on API 26 or
     * later it has four entries, adding contacts, phone state and answer calls.
     */
    public static List<String> permissionList(boolean hasStorage){
        List<String> permissionList = new ArrayList<>();

        permissionList.add(WRITE_EXTERNAL_STORAGE);

        if (!hasStorage) {
            permissionList.add(READ_CONTACTS);
            permissionList.add(READ_PHONE_STATE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                permissionList.add(ANSWER_PHONE_CALLS);
        }

        return permissionList;
    }


    public List<String> getRequiredPermissionList(boolean hasStorage){

        List<String>permissionList = new ArrayList<>();

        // Keeps the candidates whose check is not PERMISSION_GRANTED, in candidate order, so the
        // result is empty once everything is granted.
        for (int i=0; i<permissionList(hasStorage).size(); i++){
            String permission = permissionList(hasStorage).get(i);
            if (ContextCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED)
                permissionList.add(permission);
        }

        return permissionList;
    }


    public void groupPermission(boolean hasStorage){
        List<String> permissionList = getRequiredPermissionList(hasStorage);
        // An empty list skips the request entirely, so no dialog or callback occurs.
        if (permissionList.size()>0)
        ActivityCompat.requestPermissions(activity,
                        permissionList.toArray(new String[permissionList.size()]),
                        GROUP_PERMISSION);
    }


    public boolean isAllPermissionGranted(boolean hasStorage){
        return getRequiredPermissionList(hasStorage).size()<=0;
    }



    public boolean isPermissionGranted(String permission){
        return (ContextCompat.checkSelfPermission(context, permission)== PackageManager.PERMISSION_GRANTED);
    }


    public void openApplicationSetting(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI for this app so the settings screen opens on this app's details
        // page, with the result returned under DEVICE_SETTING_REQ.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, DEVICE_SETTING_REQ);
    }

    public void requestPermission(String permission, int code){

        ActivityCompat.requestPermissions(activity,
                                            new String[]{permission},
                                            code);
    }
    /**
     * Returns at once if the permission is already granted; the code is reused as the request code
     * for any dialog shown.
     */
    public void shouldPermissionRequired(String permission, int code, boolean addNotification){
        if (isPermissionGranted(permission)){
            return;
        }


        // A rationale is reported after an earlier denial without "don't ask again", so the system
        // dialog can still appear and a plain request is made.
        if (shouldShowRationale(permission))
            requestPermission(permission, code);
        else{
            // First request is tracked in preferences; afterwards the user is sent to settings
            if (!Utils.checkPermissionPreference(permission)){
                requestPermission(permission, code);
                // Marks this permission as asked, so later calls without a rationale take the
                // settings or toast branch.
                Utils.updatePermissionPreference(permission);
            }else{
                // addNotification picks opening the settings screen over showing a toast.
                if (addNotification){
                    openApplicationSetting();
                }else
                    Toast.makeText(context, "Go to app setting and give permission", Toast.LENGTH_SHORT).show();
            }
        }

    }

         public boolean shouldShowRationale(String permission){
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }


   /**
    * Stores one boolean per permission, keyed by the permission string, in the shared
    * PreferenceUtils instance.
    */
   public static class Utils{
        public static boolean checkPermissionPreference(String permission){
            return  PreferenceUtils.getInstance().getBoolean(permission);
        }

        public static void updatePermissionPreference(String permission){
            PreferenceUtils.getInstance().putPreference(permission, true);
        }
    }


}
