// Stand-in for the webcachedimageview library's CacheManager: no registry here serves it.
// Caches bitmaps by url and size in memory (an LRU sized by a percentage of the heap) and as PNG
// files in the app's cache folder. The cache mode is a set of flags: 1 memory, 2 disk.
package io.ralvino.webcachedimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheManager
{
	public static final int MODE_MEMORY = 1;
	public static final int MODE_DISK = 2;

	private static CacheManager instance;

	private final LruCache<String, Bitmap> memoryCache;
	private final File diskDir;

	private CacheManager(Context context, int cacheMode, float memoryPercentToUse)
	{
		if ((cacheMode & MODE_MEMORY) != 0)
		{
			int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 * memoryPercentToUse / 100);
			memoryCache = new LruCache<String, Bitmap>(maxKb)
			{
				@Override
				protected int sizeOf(String key, Bitmap bitmap)
				{
					return bitmap.getByteCount() / 1024 + 1;
				}
			};
		}
		else
			memoryCache = null;
		diskDir = (cacheMode & MODE_DISK) != 0 ? new File(context.getCacheDir(), "webcachedimageview") : null;
	}

	public static synchronized CacheManager getInstance(Context context, int cacheMode, float memoryPercentToUse)
	{
		if (instance == null)
			instance = new CacheManager(context.getApplicationContext(), cacheMode, memoryPercentToUse);
		return instance;
	}

	public Bitmap getCachedOnMemory(String url, int width, int height)
	{
		return memoryCache == null ? null : memoryCache.get(key(url, width, height));
	}

	public void cacheOnMemory(String url, Bitmap bitmap, int width, int height)
	{
		if (memoryCache != null)
			memoryCache.put(key(url, width, height), bitmap);
	}

	public Bitmap getCachedOnDisk(String url, int width, int height)
	{
		if (diskDir == null)
			return null;
		File file = new File(diskDir, key(url, width, height));
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void cacheOnDisk(String url, Bitmap bitmap, int width, int height)
	{
		if (diskDir == null || (!diskDir.isDirectory() && !diskDir.mkdirs()))
			return;
		File file = new File(diskDir, key(url, width, height));
		try (OutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		catch (IOException e)
		{
			file.delete();
		}
	}

	private static String key(String url, int width, int height)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("SHA-1").digest((url + "@" + width + "x" + height).getBytes());
			return String.format("%040x", new BigInteger(1, digest));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
