/*
 * Binds a list of TeacherBean entries into item_teacher rows. Each row shows a circular avatar,
 * the name, a gender icon, the play, fan and course counts, and a horizontal nested list of
 * category tags fed by a TagAdapter. Only when the adapter's type is "1" do the first three
 * positions also get rank images. setData swaps in the list and redraws every row, and until it is
 * called the row count is zero. Tapping a row whose id is non-empty opens TeacherDetailActivity
 * with that id under "teacher_id".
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

public class TeacherAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeacherBean> datas;
    /**
     * Checked against "1" on every bind, so it must not be null. Any other value hides the rank
     * image on all rows.
     */
    private String type;

    public TeacherAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Keeps the caller's list reference and redraws every row. Passing null empties the list,
     * because getItemCount then returns 0.
     */
    public void setData(List<TeacherBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher,viewGroup,false);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        TeacherHolder holder = (TeacherHolder) viewHolder;
        GlideUtils.setImageCircle(datas.get(position).getAvatar(),holder.photoIv);
        holder.nameTv.setText(datas.get(position).getName());
        // A sex of "1" shows the boy drawable and any other non-empty value shows the girl
        // drawable. An empty or null sex hides the icon.
        if(!TextUtils.isEmpty(datas.get(position).getSex())){
            holder.genderIv.setVisibility(View.VISIBLE);
            if(datas.get(position).getSex().equals("1")){
                holder.genderIv.setImageResource(R.drawable.boy);
            }else {
                holder.genderIv.setImageResource(R.drawable.girl);
            }
        }else {
            holder.genderIv.setVisibility(View.GONE);
        }
        // Each branch sets visibility explicitly because holders are recycled. A row reused from
        // position 0 would otherwise keep its no1 image. For example, with type "1", position 1
        // shows no2 and position 5 hides the image.
        if(type.equals("1")){
            holder.levelIv.setVisibility(View.VISIBLE);
            if(position==0){
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.no1);
            }else if(position==1){
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.no2);
            }else if(position==2){
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.no3);
            }else {//其他排名不展示
                holder.levelIv.setVisibility(View.GONE);
            }
        }else {
            holder.levelIv.setVisibility(View.GONE);
        }
        holder.playNum.setText(datas.get(position).getPlay_number());
        holder.fansNum.setText(datas.get(position).getFans());
        holder.courseNum.setText(datas.get(position).getCourse_count());
        // A fresh TagAdapter is made on every bind, so rows never share tag data. The horizontal
        // layout manager set in the holder stays in place.
        TagAdapter tagAdapter = new TagAdapter(context);
        holder.tagRv.setAdapter(tagAdapter);
        tagAdapter.setData(datas.get(position).getCoursecate_array());
        // The listener keeps the position from bind time and reads datas again when clicked. A row
        // with an empty or null id does nothing when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到教师详情页面
                if(!TextUtils.isEmpty(datas.get(position).getId())){
                Intent detail = new Intent(context,TeacherDetailActivity.class);
                detail.putExtra("teacher_id",datas.get(position).getId());
                context.startActivity(detail);}
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas!=null?datas.size():0;
    }

    public class TeacherHolder extends RecyclerView.ViewHolder{
        ImageView photoIv;
        TextView nameTv;
        ImageView genderIv;
        RecyclerView tagRv;
        ImageView levelIv;
        TextView playNum;
        TextView fansNum;
        TextView courseNum;

        public TeacherHolder(@NonNull View itemView) {
            super(itemView);
            photoIv = itemView.findViewById(R.id.techer_photo_iv);
            nameTv = itemView.findViewById(R.id.techer_name_tv);
            genderIv = itemView.findViewById(R.id.techer_gender_iv);
            tagRv = itemView.findViewById(R.id.teacher_tag_rv);
            // Set once per holder so the tag list scrolls horizontally. Rebinding only replaces
            // the adapter.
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
