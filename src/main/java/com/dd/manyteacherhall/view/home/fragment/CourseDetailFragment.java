/*
 * Shows a teacher's avatar, name and bio above an HTML course description in a WebView. setData
 * only stores the four strings, and initView reads them while onCreateView builds the view, so
 * setData must be called before the view is created; values set later do not reach the views
 * already filled. setWeb adjusts the WebView settings before any content is loaded into it.
 */
package com.dd.manyteacherhall.view.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.GlideUtils;

public class CourseDetailFragment extends Fragment {
    private ImageView detailHead;
    private TextView detailName, detailContent;
    private String courseContent, teacherAvatar, teacherName, teacherContent;
    private WebView courseWb;

    public void setData(String courseContent, String teacherName, String teacherAvatar, String teacherContent) {
        this.courseContent = courseContent;
        this.teacherName = teacherName;
        this.teacherAvatar = teacherAvatar;
        this.teacherContent = teacherContent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_detail, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        detailHead = view.findViewById(R.id.detail_head);
        detailContent = view.findViewById(R.id.detail_content);
        detailName = view.findViewById(R.id.detail_name);
        courseWb = view.findViewById(R.id.course_introduce_wb);
        setWeb(courseWb);
        // GlideUtils draws the avatar as a circle into detailHead; the name and bio go straight
        // into their TextViews, so a null value simply leaves that field blank.
        GlideUtils.setImageCircle(teacherAvatar, detailHead);
        detailName.setText(teacherName);
        detailContent.setText(teacherContent);
        // When the course HTML is null or empty nothing is loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(courseContent)) {
            // The base URL and history URL are both null, and the string is read as HTML encoded
            // in UTF-8.
            courseWb.loadDataWithBaseURL(null, courseContent, "text/html", "UTF-8", null);
        }
    }

    public void setWeb(WebView courseWb) {
        // setMixedContentMode exists only from API 21 (Lollipop), so the call is guarded. With
        // ALWAYS_ALLOW, the loaded HTML may pull http resources. Older versions keep their default
        // WebView behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            courseWb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
}
