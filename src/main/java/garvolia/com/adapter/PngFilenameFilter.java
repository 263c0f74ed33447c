/*
 * Accepts file names ending in lowercase ".png"; endsWith is case-sensitive, so ".PNG" is
 * rejected.
 */
package garvolia.com.adapter;

import java.io.File;
import java.io.FilenameFilter;

// PNG文件过滤器
public final class PngFilenameFilter implements FilenameFilter
{
   
	// 返回文件名以.png结尾的文件
	@Override
	public final boolean accept(File dir, String filename)
	{
		if(filename.endsWith(".png"))
			return true;
		return false;
	}
}
