/*
 * Shows a ranked list of teachers and opens TeacherDetailActivity with the teacher id under
 * "teacher_id" on tap. The type string fixed at construction decides whether the top three rows
 * get rank badges. Each row shows avatar, name, gender icon, play, fan and course counts, and a
 * horizontal nested list of course-category tags driven by its own TagAdapter. setData swaps in
 * the caller's list and redraws everything; before that, no rows are shown.
 */
package com.dd.manyteacherhall.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.view.home.activity.TeacherDetailActivity;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TeacherBean> datas;
    private String type;

    /**
     * type must not be null, since every bind calls type.equals on it.
     */
    public RankingAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<TeacherBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher, parent, false);
        return new RankingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankingHolder rankingHolder = (RankingHolder) holder;
        GlideUtils.setImageCircle(datas.get(position).getAvatar(), rankingHolder.photoIv);
        rankingHolder.nameTv.setText(datas.get(position).getName());

        // "1" shows the boy icon and any other non-empty value shows the girl icon. Null or empty
        // shows none, so a recycled row drops the previous teacher's icon.
        String sex = datas.get(position).getSex();
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                rankingHolder.genderIv.setImageResource(R.drawable.boy);
            } else {
                rankingHolder.genderIv.setImageResource(R.drawable.girl);
            }
        } else {
            rankingHolder.genderIv.setImageDrawable(null);
        }

        // Type "1" shows a rank badge on the first three entries
        if (type.equals("1")) {
            rankingHolder.levelIv.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    rankingHolder.levelIv.setImageResource(R.drawable.no1);
                    break;
                case 1:
                    rankingHolder.levelIv.setImageResource(R.drawable.no2);
                    break;
                case 2:
                    rankingHolder.levelIv.setImageResource(R.drawable.no3);
                    break;
                default:
                    rankingHolder.levelIv.setVisibility(View.GONE);
                    break;
            }
        } else {
            rankingHolder.levelIv.setVisibility(View.GONE);
        }
        rankingHolder.playNum.setText(datas.get(position).getPlay_number());
        rankingHolder.fansNum.setText(datas.get(position).getFans());
        rankingHolder.courseNum.setText(datas.get(position).getCourse_count());

        // Each bind builds a fresh TagAdapter and attaches it to the row's tag list before filling
        // it, so the previous teacher's tags are replaced. The layout manager itself is set only
        // once, in the holder.
        TagAdapter adapter = new TagAdapter(context);
        rankingHolder.tagRv.setAdapter(adapter);
        adapter.setData(datas.get(position).getCoursecate_array());

        // The listener holds the bind-time position and reads datas when tapped, so it uses the
        // teacher at that index in the current list.
        rankingHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TeacherDetailActivity.class).putExtra("teacher_id", datas.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Inner rather than static, so the constructor can reach the adapter's context for the tag
     * list's LinearLayoutManager.
     */
    public class RankingHolder extends RecyclerView.ViewHolder {
        ImageView photoIv, genderIv, levelIv;
        TextView nameTv, playNum, fansNum, courseNum;
        RecyclerView tagRv;

        public RankingHolder(@NonNull View view) {
            super(view);
            photoIv = view.findViewById(R.id.techer_photo_iv);
            nameTv = view.findViewById(R.id.techer_name_tv);
            genderIv = view.findViewById(R.id.techer_gender_iv);

            tagRv = view.findViewById(R.id.teacher_tag_rv);
            // Horizontal orientation lays the tags out in a single scrolling row. This is done
            // once per holder because RecyclerView keeps the manager across binds.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRv.setLayoutManager(manager);

            levelIv = view.findViewById(R.id.techer_level_iv);
            playNum = view.findViewById(R.id.techer_play_num);
            fansNum = view.findViewById(R.id.techer_fans_num);
            courseNum = view.findViewById(R.id.techer_course_num);
        }
    }
}
