/*
 * Holds one recorded stroke's path, paint and mode, plus the WriteView that created it.
 */
package garvolia.com.view;

import android.graphics.Paint;
import android.graphics.Path;

final class StrokeEntry {

	public Path path;  
    public Paint paint;
    /*当前笔迹的类型(画笔/橡皮)*/
    public int mode;
	
    StrokeEntry(WriteView writeview)
    {
        owner = writeview;
    }


    private WriteView owner;


}
