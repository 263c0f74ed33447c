package garvolia.com.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;

import garvolia.com.adapter.PngFilenameFilter;
import garvolia.com.util.PaintConfig;

/**
 * Loads saved PNGs from the images folder into MakePicActivity's lists. Progress value 0 adds the
 * file at the second value to the lists and refreshes the adapter, and any other value dismisses
 * the wait dialog.
 */
final class LoadImagesTask extends AsyncTask<Object,Object, Object> {

	private MakePicActivity activity;
	LoadImagesTask(MakePicActivity activity){
		this.activity = activity;
	}
	@Override
    protected final Object doInBackground(Object... arg0) {
		
		File folder = new File(PaintConfig.imagesFolder());
		// Created on first run so the listing below has a folder to read.
		if (!folder.exists()) {
			folder.mkdirs();
		}
		if (folder.listFiles(new PngFilenameFilter()).length > 0) {
			activity.files = folder.listFiles(new PngFilenameFilter());
			// Each file is added to the lists on the main thread, where the grid reads them.
			for (int i = 0; i < activity.files.length; ++i) {
				publishProgress(new Integer[]{0, i});
			}
		}else
		{
			publishProgress(new Integer[]{1});
		}
		return null;
	}
	@Override
	protected final void onPostExecute(Object result) {
		publishProgress(new Integer[]{2});
		// With no pictures loaded, the button layout is shown.
		if(activity.images.size() <= 0)
			//提示信息，按钮显示
			activity.buttonLayout.setVisibility(View.VISIBLE);
		super.onPostExecute(result);
	}
	@Override
	protected final void onPreExecute() {
		MakePicActivity.showLoadingDialog(activity);
		super.onPreExecute();
	}
	@Override
	protected final void onProgressUpdate(Object... p)
	{
		// Every publishProgress call in this task passes an Integer[], so this cast holds.
		Integer[] progress = (Integer[])p;
		if(progress[0] == 0) {
			activity.paths.add(activity.files[progress[1]].getAbsolutePath());
			activity.images.add(Uri.fromFile(activity.files[progress[1]]));
			activity.adapter.setImages(activity.images);
		} else
			activity.progressDialog.dismiss();
		super.onProgressUpdate(p);
	}
}
