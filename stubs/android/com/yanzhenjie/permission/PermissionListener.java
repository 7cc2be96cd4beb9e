/*
 * STAND-IN for the AndPermission library (com.yanzhenjie.permission): the served 1.x releases lack the
 * static onRequestPermissionsResult the app calls. Written from the app's calls (see README): it checks
 * and requests real Android runtime permissions and sorts the answer into granted and denied.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
