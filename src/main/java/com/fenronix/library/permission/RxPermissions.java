/*
 * Runs permission requests and settings visits through a headless PermissionFragment added under a
 * fixed tag, either to the activity's fragment manager or to a fragment's child manager. request
 * skips permissions already granted, stores the listener and the asked names on the fragment and
 * asks the system; the fragment's result callback turns the grant results into the denied list and
 * hands it over once. toAppDetail stores a second listener on the same fragment and checks the
 * permission again when the settings screen returns. Each listener slot holds one pending call, so
 * a new request before the answer replaces the earlier listener.
 */
package com.fenronix.library.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenronix.library.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a headless fragment of the activity or fragment given,
 * and opens the app's settings page for a permanently denied one.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private FragmentActivity getActivity() {
        // In fragment mode the fragment must be attached, since requireActivity throws otherwise.
        return activity != null ? activity : fragment.requireActivity();
    }

    private PermissionFragment getPermissionFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        PermissionFragment permissionFragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            // commitNow attaches the fragment before returning, so requestPermissions and
            // startActivityForResult can be called on it right away.
            manager.beginTransaction().add(permissionFragment, TAG).commitNow();
        }
        return permissionFragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Denied and not to be explained again: the system no longer shows its dialog for it.
     */
    public boolean isPermanentlyDenied(String permission) {
        // A permission never asked before also gets false from
        // shouldShowRequestPermissionRationale, so it counts as permanently denied here too.
        return !isGranted(permission) && !getActivity().shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Hands the listener the permissions still denied after asking (empty when all are granted).
     */
    public void request(String[] permissions, ItemClickListener<List<String>> listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        // With nothing missing the listener is called at once with the empty list and no fragment
        // is added.
        if (missing.isEmpty()) {
            listener.onItemClick(missing);
            return;
        }
        PermissionFragment permissionFragment = getPermissionFragment();
        permissionFragment.permissionListener = listener;
        // Kept so that a request the system returns with empty arrays can still name the
        // permissions it asked for.
        permissionFragment.requestedPermissions = missing.toArray(new String[0]);
        permissionFragment.requestPermissions(missing.toArray(new String[0]), PermissionFragment.REQUEST_PERMISSIONS);
    }

    /**
     * Opens the app's system settings; on return the listener hears whether the permission is
     * granted now.
     */
    public void toAppDetail(String permission, ItemClickListener<Boolean> listener) {
        PermissionFragment permissionFragment = getPermissionFragment();
        // The settings screen reports no result, so the value passed in is ignored and the
        // permission is checked anew on return.
        permissionFragment.settingsListener = granted -> listener.onItemClick(isGranted(permission));
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        permissionFragment.startActivityForResult(intent, PermissionFragment.REQUEST_SETTINGS);
    }

    public static class PermissionFragment extends Fragment {
        static final int REQUEST_PERMISSIONS = 42;
        static final int REQUEST_SETTINGS = 43;
        ItemClickListener<List<String>> permissionListener;
        ItemClickListener<Boolean> settingsListener;
        String[] requestedPermissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_PERMISSIONS || permissionListener == null) {
                return;
            }
            // Empty arrays mean the request was interrupted; the stored names are used, so, for
            // example, camera and microphone asked both come back as denied.
            String[] asked = permissions.length == 0 && requestedPermissions != null ? requestedPermissions : permissions;
            requestedPermissions = null;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                // A permission without a matching grant result is treated as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            ItemClickListener<List<String>> listener = permissionListener;
            // Cleared before the call, so the listener can start another request from inside it
            // without that new listener being wiped.
            permissionListener = null;
            listener.onItemClick(denied);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_SETTINGS && settingsListener != null) {
                ItemClickListener<Boolean> listener = settingsListener;
                settingsListener = null;
                // The call goes through whatever resultCode the settings screen gives; the wrapper
                // from toAppDetail reads the real state.
                listener.onItemClick(true);
            }
        }
    }
}
