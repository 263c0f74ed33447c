/*
 * Shows a WarpView as the entire content, passing this activity as both constructor arguments.
 */
package garvolia.com.activity;

import android.os.Bundle;

public class BitmapMesh extends GraphicsActivity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(new WarpView(this, this));
    }
}
