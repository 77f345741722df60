// Stand-in for YCUpdateLib's UpdateFragment, which is not served: shows the update's description
// and hands the download address to the system instead of downloading it.
package com.ycbjie.ycupdatelib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class UpdateFragment extends DialogFragment {

    /**
     * apkName and packageName are ignored in this stub; YCUpdateLib uses them to name and install
     * the downloaded file.
     */
    public static void showFragment(FragmentActivity activity, boolean isForce, String apkUrl, String apkName,
                                    String desc, String packageName) {
        Bundle args = new Bundle();
        args.putString("apkUrl", apkUrl);
        args.putString("desc", desc);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        fragment.setCancelable(!isForce);
        fragment.show(activity.getSupportFragmentManager(), "UpdateFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView tvDesc = new TextView(getContext());
        tvDesc.setText(requireArguments().getString("desc"));
        Button btnUpdate = new Button(getContext());
        btnUpdate.setText("立即更新");
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requireArguments().getString("apkUrl"))));
            }
        });
        layout.addView(tvDesc);
        layout.addView(btnUpdate);
        return layout;
    }
}
