/*
 * Base activity whose onCreate and setContentView only call the superclass.
 */
package garvolia.com.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class GraphicsActivity extends Activity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes the view through unchanged.
     */
    @Override
    public void setContentView(View view) 
    {
        super.setContentView(view);
    }
}
