/*
 * Converts diary data to and from JSON files. saveStorageSDCard writes a string list as
 * {"content":[...]} and GetContentByPathUrl reads that array back in the same order, optionally
 * wrapping image entries in bitmap tags for the editor. SaveMyDiaryToFile writes a diary's fields
 * as flat JSON that ImportAndExportActivity later parses with Gson. Both writers report failure by
 * returning false rather than throwing.
 */
package com.renbedor.mydiary.presenter.utils;

import android.content.Context;

import com.tornera.base.tools.FileUtils;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.PictureAndTextEditorView;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件相关操作处理类
 */
public class MyFileUtils {

    /**
     * 把日记内容以JSON形式保存到指定目录下的文件中
     * @param context 调用的context
     * @param tArrayList 可以包含表情，文字，图片地址
     * @param parentPath 保存的目录
     * @param fileName 保存的文件名
     * @return false when the file could not be written
     */
    public static boolean saveStorageSDCard(Context context,List<String> tArrayList, String parentPath,String fileName){
        //JSONObject最外层对象
        JSONObject object=new JSONObject();
        // Any exception, including a null list or an unwritable path, is caught below and turns
        // into false.
        try{
            JSONArray array=new JSONArray();
            int len=tArrayList.size();
            for (int i = 0; i < len; i++) {
                // Indexed put keeps the list order, so entry i of the file is element i of
                // tArrayList.
                array.put(i, tArrayList.get(i));
            }
            object.put("content",array);
            // String concatenation turns a null fileName into the literal file name "null".
            File file=new File(parentPath+"/"+fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Deleting and recreating leaves only the new JSON in the file, with nothing kept from
            // an earlier save.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            PrintStream ps = new PrintStream(file);
            ps.print(object);//写入文件
            if(ps!=null){
                ps.close();
            }
            // PrintStream never throws on write errors, so checkError after close is the only sign
            // that the JSON did not reach the file.
            return !ps.checkError();
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
            return false;
        }
    }



    /**
     * Reads the content JSON at path and returns its entries. With need_add_tag, an entry
     * beginning with the camera path, the expression asset prefix or the export folder becomes
     * mBitmapTag + entry + mBitmapTag, so for a copied photo P under the export folder the list
     * holds tag, P, tag as one string. A JSONException ends the loop and returns the entries
     * gathered so far, which is an empty list when the file has no "content" array.
     */
    public static List<String> GetContentByPathUrl(String path,boolean need_add_tag) {
        String json_string = FileUtils.ReadFileFullPath(path);
        List<String> tList = new ArrayList<>() ;
        try {
            JSONObject object = new JSONObject(json_string);
            JSONArray contents= object.getJSONArray("content");
            for (int i = 0; i < contents.length(); i++) {
                // toString turns non-string JSON values such as numbers into their text form.
                String one = contents.get(i).toString() ;
                if(need_add_tag) {
                    if(one.startsWith(GlobalApplication.mCameraPath) || one.startsWith("assets://expressions/")
                            || one.startsWith(GlobalApplication.mExport_ImportPath)) {
                        one = PictureAndTextEditorView.mBitmapTag+one+PictureAndTextEditorView.mBitmapTag ;
                    }
                }
                tList.add(one) ;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tList;
    }

    /**
     * 把Diary的各项信息以JSON形式保存到指定文件
     * @param md Diary模型
     * @param filePath 保存的文件路径
     * @return false when the file could not be written
     */
    public static boolean SaveMyDiaryToFile(Diary md,String filePath) {

        //JSONObject最外层对象
        JSONObject object=new JSONObject();
        // Import parses this file with Gson into Diary, so these keys fill only the Diary fields
        // whose names match them; no id is written.
        try {
            object.put(PublicConstant.jtime, md.getTime());
            object.put(PublicConstant.jtitle, md.getTitle());
            object.put(PublicConstant.jlocation, md.getLocation());
            object.put(PublicConstant.jbackgroundcolor, md.getBackGroundColor());
            object.put(PublicConstant.jcontenturl, md.getContentFileUrl());
            object.put(PublicConstant.jweatherposition, md.getWeatherPosition());
            object.put(PublicConstant.jmoodposition, md.getMoodPosition());
            object.put(PublicConstant.jsizeposition, md.getTextSizePosition());
            object.put(PublicConstant.jcolorposition, md.getTextColorPosition());
            File file=new File(filePath);
            // An existing file is not deleted here, but PrintStream opened on a File truncates it,
            // so old content is replaced.
            if (!file.exists()) {
                file.createNewFile();
            }
            PrintStream ps = new PrintStream(file);
            ps.print(object);//写入文件
            if(ps!=null){
                ps.close();
            }
            return !ps.checkError();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
