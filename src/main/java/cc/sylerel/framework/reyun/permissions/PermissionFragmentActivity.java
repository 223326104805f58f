/*
 * A transparent helper activity that requests runtime permissions and reports the outcome to one
 * PermissionCallback. request stores the callback in a static field and starts the activity with
 * the permission list as an extra. onCreate checks which permissions are still missing and asks
 * DcPermissionCheck for them, or reports success at once. Results return through
 * onRequestPermissionsResult to the annotated handlers for request code 101, and each handler
 * calls the callback and then finishes.
 */
package cc.sylerel.framework.reyun.permissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.List;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PermissionUtils;

public class PermissionFragmentActivity extends FragmentActivity{
    public static final int BASIC_PERMISSION_REQUEST_CODE = 101;
    
    //权限
    public static final String KEY_PERMISSIONS = "com/obbenex/sdk/reyun/permissions";
    
    /**
     * Static state shared between request and the instance. A second request replaces the first
     * callback, and both myActivity and permissions hold the latest instance's values.
     */
    private static PermissionCallback mPermissionCallback;
    static Activity myActivity;
    static String [] permissions;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent format lets the calling screen stay visible behind this otherwise empty
        // activity while the system dialog shows.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        DmPermissionsUtil.setActivity(this);
        myActivity = this;
        // Without the extra nothing is requested and the activity stays open without calling the
        // callback.
        if (getIntent().hasExtra(KEY_PERMISSIONS)) {
           String [] permission = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
           permissions = permission;
           List<String> needPermissions = PermissionUtils.checkMorePermissions(myActivity, permission);
            if (needPermissions.size()>0) {
                requestMyPermission();
            } else {
                mPermissionCallback.permissionGranted();
                finish();
            }
        }
    }

    /**
     * Must be used instead of starting the activity directly, because onCreate and the handlers
     * dereference the callback stored here. NEW_TASK is set so a non-activity context could start
     * it too.
     */
    public static void request(Activity activity,String [] permissions,PermissionCallback permissionCallback){
        mPermissionCallback = permissionCallback;
        Intent intent = new Intent(activity,PermissionFragmentActivity.class);
        intent.putExtra(PermissionFragmentActivity.KEY_PERMISSIONS,permissions);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Uses the static myActivity and permissions, so it only works after onCreate has run. An
     * empty or null list is treated as granted.
     */
    public static void requestMyPermission(){
        AKLogUtil.d("授权弹窗00000000-需要授权的列表："+permissions);
        //传入权限后自动发起权限请求
        if(permissions!=null&&permissions.length>0){
            DcPermissionCheck
                    .with(myActivity)
                    .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(permissions)
                    .request();
        }else{
            mPermissionCallback.permissionGranted();
            myActivity.finish();
        }

    }

    @OnDcPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess(){
        // 请求BasicPermission 成功之后的处理过程
        AKLogUtil.d("授权成功之后的处理");
        mPermissionCallback.permissionGranted();
        finish();
    }

    @OnDcPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed(){
        // 请求BasicPermission 失败之后的处理过程
        AKLogUtil.d("授权失败的处理");
        mPermissionCallback.permissionDenied();
        finish();
    }

    @OnDcPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionAgain(){
        AKLogUtil.d("用户拒绝了权限并且勾选了不在提醒的");
        mPermissionCallback.permissionNeverAskAgain();
        finish();
    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to DcPermissionCheck, which dispatches to the annotated
        // handler for the matching request code.
        DcPermissionCheck.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
