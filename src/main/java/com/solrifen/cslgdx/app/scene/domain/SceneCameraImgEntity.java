package com.solrifen.cslgdx.app.scene.domain;

import java.io.Serializable;

/**
 * 风景图片，SceneCameraImgObj 的 imgList 列表元素
 */
public class SceneCameraImgEntity implements Serializable {
}
