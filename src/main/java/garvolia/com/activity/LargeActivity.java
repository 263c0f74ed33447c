/*
 * Displays one image file at full size. It reads the "path" string extra from the starting intent,
 * which ImageClickListener fills, and loads that file into the larger ImageView through a file
 * URI.
 */
package garvolia.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

public class LargeActivity extends Activity{

	 @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.bigimg_layout);
         Intent intent=getIntent();
         Bundle bundle=intent.getExtras();
         String path=bundle.getString("path");
         
         ImageView imgview=(ImageView)findViewById(R.id.larger);
         imgview.setImageURI(Uri.fromFile(new File(path)));
         

	 }

}
