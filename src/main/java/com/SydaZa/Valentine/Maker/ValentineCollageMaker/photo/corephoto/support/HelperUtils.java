/*
 * Builds the editor's fixed option lists (effects, frames, menus, patterns, resolutions, shapes)
 * and sizes the GL surface view to an aspect ratio inside its container. Each loader creates fresh
 * objects on every call and keeps no state. The only input read from outside is the frames.txt
 * asset.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CmGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.AmaroEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.BrannanEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.EarlybirdEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.GeneralBoundEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.HefeEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.HudsonEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.IEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.InkwellEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.LomoEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.LordKelvinEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.N1977Effect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.NashvilleEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.NoEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.RiseEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.SierraEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.SutroEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.ToasterEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.ValenciaEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.WaldenEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.XproEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.frame.Frame;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.pattern.Pattern;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.resolution.Resolution;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.shape.Shape;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelperUtils {
	/**
	 * Fits glsv inside the center_rl container at width/height = ratio, trimming whichever side is
	 * too long. For example, a 1200x400 container has ratio 3; with a target ratio of 2, since 3 >
	 * 2, w becomes 400*2 = 800 and h stays 400. With a 1080x1920 container and a target ratio of
	 * 1, 0.5625 < 1, so h = 1080. A ratio of 0 leaves the full container size.
	 */
	public static void adjustResolution(EditorBaseActivityHolder holder, CmGLSV glsv, float ratio) {
		RelativeLayout rl = ((RelativeLayout) holder.findViewById(R.id.center_rl));
		float rlWidth = rl.getWidth();
		float rlHeight = rl.getHeight();
		float w = rlWidth;
		float h = rlHeight;
		if (ratio != 0) {
			if ((rlWidth / rlHeight) > ratio) {
				w = rlHeight * ratio;
			} else {
				h = rlWidth / ratio;
			}
		}
		// The layout params are changed and a layout requested only when the size differs; the new
		// values are truncated to whole pixels.
		if (glsv.getLayoutParams().height != h || glsv.getLayoutParams().width != w) {
			glsv.getLayoutParams().height = (int) h;
			glsv.getLayoutParams().width = (int) w;
			rl.requestLayout();
		}
	}

	/**
	 * The 18 named effects are added in a fixed order, NoEffect first. Positions 1 to 17 become
	 * each effect's index. The ten GeneralBoundEffect entries are appended after that step, so
	 * this method gives them no index. The result holds 28 entries.
	 */
	public static List loadEffects(boolean isPreview) {
		List effects = new ArrayList();
		effects.add(new NoEffect());
		effects.add(new AmaroEffect());
		effects.add(new EarlybirdEffect());
		effects.add(new HefeEffect());
		effects.add(new LordKelvinEffect());
		effects.add(new N1977Effect());
		effects.add(new SierraEffect());
		effects.add(new SutroEffect());
		effects.add(new ToasterEffect());
		effects.add(new WaldenEffect());
		effects.add(new BrannanEffect());
		effects.add(new HudsonEffect());
		effects.add(new InkwellEffect());
		effects.add(new LomoEffect());
		effects.add(new NashvilleEffect());
		effects.add(new RiseEffect());
		effects.add(new ValenciaEffect());
		effects.add(new XproEffect());
		// Starts at 1, so this method never sets an index on NoEffect.
		for (int i = 1; i < effects.size(); i++)
			((IEffect) effects.get(i)).setIndex(i);
		// Adds "FX-100" with asset path "effects/100" up to "FX-109" with "effects/109".
		for (int i = 100; i < 110; i++)
			effects.add(new GeneralBoundEffect("FX-" + i, "effects/" + i));
		// Applies the preview flag to every entry except NoEffect, including the appended FX
		// entries.
		for (int i = 1; i < effects.size(); i++)
			((IEffect) effects.get(i)).setHeaderOnly(isPreview);
		return effects;
	}

	/**
	 * Parses frames.txt as {"category":[{"name","preview","sub_category":[{"preview"}]}]} and adds
	 * one Frame per sub-category preview, in file order. Any exception is printed and the frames
	 * collected so far are returned. A missing "category" or "sub_category" array therefore yields
	 * an empty or partial list.
	 */
	public static ArrayList<IOperation> loadFrames(Activity activity) {
		ArrayList<IOperation> frames = new ArrayList<IOperation>();
		try {
			JSONObject jsonCategory = new JSONObject(Utils.readFromAssets(activity, "frames.txt"));
			JSONArray categoryArray = jsonCategory.optJSONArray("category");

			for (int i = 0; i < categoryArray.length(); i++) {
				JSONObject category = categoryArray.getJSONObject(i);
				// These values are discarded, but getString throws if the key is absent, which
				// ends parsing at that category.
				category.getString("name");
				category.getString("preview");
				JSONArray subCategories = category.optJSONArray("sub_category");

				for (int j = 0; j < subCategories.length(); j++) {
					JSONObject subCategory = subCategories.getJSONObject(j);
					String preImg = subCategory.getString("preview");
					frames.add(new Frame(preImg));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return frames;
	}

	/**
	 * numOfPhotos is not read; the list always holds 21 frames named "0" through "20".
	 */
	public static List loadFrames(int numOfPhotos) {
		List frames = new ArrayList();
		for (int i = 0; i <= 20; i++) {
			frames.add(new Frame("" + i));
		}
		return frames;
	}

	/**
	 * Effect, frame, text and resolution appear in that list order, while their trailing ints are
	 * 1, 2, 5, 3, so list position and that number differ.
	 */
	public static List loadMenus(Resources res) {
		List menus = new ArrayList();
		menus.add(new Menu(res.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
		menus.add(new Menu(res.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
		menus.add(new Menu(res.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
		menus.add(new Menu(res.getString(R.string.editor_common_reso), "thumbs/menus/menu_reso.png", null, 3));
		return menus;
	}

	/**
	 * Makes 20 patterns numbered 1 to 20, each given the same photo count.
	 */
	public static List loadPatterns(int numOfPhotos) {
		List patterns = new ArrayList();
		for (int i = 1; i <= 20; i++) {
			patterns.add(new Pattern(i, numOfPhotos));
		}
		return patterns;
	}

	/**
	 * The first five ratios are at least 1 and the last four are below 1. 1.333333f and 1.666667f
	 * are rounded decimals, not exact fractions.
	 */
	public static List loadResolutions() {
		List reso = new ArrayList();
		reso.add(new Resolution("11.png", 1));
		reso.add(new Resolution("43.png", 1.333333f));
		reso.add(new Resolution("32.png", 3f / 2));
		reso.add(new Resolution("53.png", 1.666667f));
		reso.add(new Resolution("21.png", 2));
		reso.add(new Resolution("34.png", 3f / 4));
		reso.add(new Resolution("23.png", 2f / 3));
		reso.add(new Resolution("35.png", 3f / 5));
		reso.add(new Resolution("12.png", 1f / 2));
		return reso;
	}

	/**
	 * Makes shapes numbered 1 to cnt with identical other arguments; a cnt of 0 or less returns an
	 * empty list.
	 */
	public static List loadShapes(String fixedPath, String folderPath, int cnt, int imageW, boolean isNew) {
		List shapes = new ArrayList();
		for (int i = 1; i <= cnt; i++) {
			shapes.add(new Shape(fixedPath, folderPath, i, imageW, isNew));
		}
		return shapes;
	}
}
