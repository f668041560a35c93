/*
 * Data holder for one image's detail view, adding the creator's name and avatar, generation
 * settings, and social counts and flags to the BaseImage fields.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BaseImage;

public class DetailImage extends BaseImage {
    public String createAvatar;
    public String createName;
    public String initImageUrl = null;
    public String negativePrompt, sampler;
    public boolean isCollect, isLike, isStar, seniorEnabled;
    public float cfgScale;
    public int downloadCount;
    public int starCount;
    public int followCount;
    public int followStatus;
    public int fansCount;
    public int likeCount;
    public int state, createId, hdLevel, steps;
}
