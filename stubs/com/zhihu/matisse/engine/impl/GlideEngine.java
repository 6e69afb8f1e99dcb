// Stand-in for Matisse's com.zhihu.matisse.engine.impl.GlideEngine, the Glide-backed ImageEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
