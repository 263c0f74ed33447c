package garvolia.com.view;

/**
 * 自定义View的点击事件监听接口
 */
public interface RemoteImageView$OnViewClick {
}
