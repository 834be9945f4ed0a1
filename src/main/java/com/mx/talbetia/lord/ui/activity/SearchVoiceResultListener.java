package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音识别结果监听器。
 */
class SearchVoiceResultListener implements DialogRecognitionListener {
    final SearchActivity activity;

    SearchVoiceResultListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> result = null;
        if (results!=null){
            // With a null bundle or no hypotheses under "results_recognition", nothing happens.
            result = results.getStringArrayList("results_recognition");
        }
        if (result != null && result.size() > 0){
            String name = result.get(0);
            // Drops the last character of the first hypothesis: "abc" becomes "ab", and a
            // one-character result becomes empty and reaches the prompt below. An empty hypothesis
            // makes substring(0, -1) throw StringIndexOutOfBoundsException.
            name = name.substring(0, name.length() - 1);
            activity.keyword = name;

            if(activity.keyword==null || activity.keyword.length()==0){
                Toast.makeText(activity, activity.getResources().getString(R.string.please_name), Toast.LENGTH_SHORT).show();
            }else{
                if(GlobalState.nameList!=null){
                    int size = GlobalState.nameList.size();
                    List<String> list = new ArrayList<String>();
                    // The scan stops at the first entry equal to the keyword and leaves the
                    // history unchanged, so an existing keyword is not moved to the front. Only on
                    // reaching the last index without a match is a new list built. For example,
                    // history ["a","b"] with keyword "c" becomes ["c","a","b"], while keyword "b"
                    // breaks at index 1. If the history is empty, the loop never runs and nothing
                    // is added.
                    for(int i=0; i<size; i++){
                        if(!GlobalState.nameList.get(i).equals(activity.keyword)){
                            if(i==(size-1)){
                                // 新关键字放在历史记录首位
                                for(int j=0; j<(size+1); j++){
                                    if(j==0){
                                        list.add(activity.keyword);
                                    }else{
                                        list.add(GlobalState.nameList.get(j-1));
                                    }
                                }
                                // The rebuilt list replaces the shared history and is saved at
                                // once, so the preference and memory stay in step.
                                GlobalState.nameList = list;
                                String jsonData = RequestEncoder.encode(GlobalState.nameList);
                                AppPrefs.getInstance().getEditor().putString("search", jsonData).commit();
                            }
                        }else{
                            break;
                        }
                    }
                }else{
                    // With no history yet, a one-entry list is created and saved.
                    GlobalState.nameList = new ArrayList<String>();
                    GlobalState.nameList.add(activity.keyword);
                    String jsonData = RequestEncoder.encode(GlobalState.nameList);
                    AppPrefs.getInstance().getEditor().putString("search", jsonData).commit();
                }

                // The search opens whether or not the history changed.
                Intent intent = new Intent(activity, CommonGoodsListActivity.class);
                intent.putExtra("wd", activity.keyword);
                intent.putExtra("from", 1);
                activity.startActivity(intent);
            }
        }
    }
}
