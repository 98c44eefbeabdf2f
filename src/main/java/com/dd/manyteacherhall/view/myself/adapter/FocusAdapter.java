/*
 * Lists teacher cards from a list of TeacherBean in a RecyclerView. setData swaps in the list and
 * rebinds all rows, and getItemCount treats a null list as empty. Each bind fills the avatar,
 * name, gender icon and three counts. It also gives the card's horizontal tag list a new
 * TagAdapter over the bean's course category array, and makes a tap open TeacherDetailActivity
 * with the bean's id as "teacher_id". FocusHolder looks up its views once and shares the adapter's
 * context.
 */
package com.dd.manyteacherhall.view.myself.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.view.home.activity.TeacherDetailActivity;
import com.dd.manyteacherhall.view.home.adapter.TagAdapter;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;

import java.util.List;

public class FocusAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeacherBean> datas;

    public FocusAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list reference as is; null is allowed and shows no rows.
     */
    public void setData(List<TeacherBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher, parent, false);
        return new FocusHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FocusHolder itemHolder = (FocusHolder) holder;
        TeacherBean bean = datas.get(position);
        GlideUtils.setImageCircle(bean.getAvatar(), itemHolder.photoIv);
        itemHolder.nameTv.setText(bean.getName());
        // Only sex "1" gets the boy icon; any other value, null included, gets the girl icon.
        if ("1".equals(bean.getSex())) {
            itemHolder.genderIv.setImageResource(R.drawable.boy);
        } else {
            itemHolder.genderIv.setImageResource(R.drawable.girl);
        }
        // The level badge is hidden for every row of this list.
        itemHolder.levelIv.setVisibility(View.GONE);
        itemHolder.playNum.setText(bean.getPlay_number());
        itemHolder.fansNum.setText(bean.getFans());
        itemHolder.courseNum.setText(bean.getCourse_count());

        // A new TagAdapter per bind replaces the one a recycled holder had from its previous row.
        TagAdapter tagAdapter = new TagAdapter(context);
        itemHolder.tagRv.setAdapter(tagAdapter);
        tagAdapter.setData(bean.getCoursecate_array());

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's bean, so a tap opens the teacher shown in the
                // row at bind time.
                context.startActivity(new Intent(context, TeacherDetailActivity.class)
                        .putExtra("teacher_id", bean.getId()));
            }
        });
    }


    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        } else
            return 0;
    }

    /**
     * Inner, not static, so it can use the adapter's context for its layout manager.
     */
    public class FocusHolder extends RecyclerView.ViewHolder {
        ImageView photoIv;
        TextView nameTv;
        ImageView genderIv;
        RecyclerView tagRv;
        ImageView levelIv;
        TextView playNum;
        TextView fansNum;
        TextView courseNum;

        public FocusHolder(@NonNull View itemView) {
            super(itemView);
            photoIv = itemView.findViewById(R.id.techer_photo_iv);
            nameTv = itemView.findViewById(R.id.techer_name_tv);
            genderIv = itemView.findViewById(R.id.techer_gender_iv);
            tagRv = itemView.findViewById(R.id.teacher_tag_rv);
            // The layout manager is set once per holder here; binds only swap the adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRv.setLayoutManager(layoutManager);
            levelIv = itemView.findViewById(R.id.techer_level_iv);
            playNum = itemView.findViewById(R.id.techer_play_num);
            fansNum = itemView.findViewById(R.id.techer_fans_num);
            courseNum = itemView.findViewById(R.id.techer_course_num);
        }
    }
}
