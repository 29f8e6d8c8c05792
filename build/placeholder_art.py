#!/usr/bin/env python3
"""Placeholder art: one small solid-shape PNG for every drawable and mipmap name that the code
uses (R.drawable.x / R.mipmap.x in src/main/java, and the drawables and mipmaps pinned in
res/values/public.xml). Names that already have a file in res/ are left alone, except the
placeholders set behind a word, which are drawn again.
Colours come from the name: selected/on states strong, normal/off states grey, backgrounds
light (text stays readable), icons a colour of their own. Run from the project root."""
import colorsys, glob, hashlib, os, re, struct, zlib

RES = 'src/main/res'
OFF = {'nor', 'normal', 'off', 'un', 'not', 'no', 'n', 'uncheck', 'checkno', 'unselected', 'unselector',
       'disable', 'disabled', 'gray', 'grey', 'uncollect', 'unchecked'}
ON = {'sel', 'select', 'selected', 'selecting', 'check', 'checked', 'on', 'p', 's', 'press',
      'pressed', 'focus', 'active', 'enable'}
BG = re.compile(r'(^bg_|_bg\d*$|background|placeholder|default)')
WORDS = {'red': (229, 57, 53), 'orange': (251, 140, 0), 'yellow': (253, 216, 53), 'green': (67, 160, 71),
         'blue': (30, 136, 229), 'purple': (142, 36, 170), 'pink': (236, 64, 122), 'gold': (212, 160, 23),
         'black': (51, 51, 51), 'white': (224, 224, 224)}
# Set behind a word (the background of a text view, a button or a row of words, by the code):
# each fills its whole image, so the word stays on it however the view stretches, in its own
# colour made strong under the code's white words and pale under its dark or coloured words.
UNDER_WHITE = {'bg_draw_money_enable', 'bg_right', 'bg_sku_btn_active', 'btn_orange_corner15',
               'button_colored_round_shape', 'corners_r_9', 'ic_btn_green', 'spring_round_13dp'}
UNDER_DARK = {'border_white_top_ripple', 'fd_bg_tag_hollow', 'ic_helped_empty', 'ic_map_labels',
              'ic_marker_selected', 'irregular_white_corner_selector', 'label_rect_shape', 'label_shape',
              'left_radius_right_arrow_yellow', 'select_title_fill', 'selector_btn_style_solid_green_new',
              'selector_btn_style_stroke_green', 'selector_corner_2dp_gray_empty',
              'selector_corner_2dp_yellow_empty', 'shape_corner_frame_ff6e51', 'shape_dash_gray_corner_coupon',
              'shape_rect_gray', 'shape_rect_yellow', 'shape_round_s_all', 'shape_round_s_left',
              'shape_round_s_right', 'shape_stroke_btn', 'shape_tv_city_hot', 'solid_dividing_color_corner16',
              'solid_white_corner13_strike_4', 'tag_selected', 'tags_normal', 'title_search_selector',
              'title_search_selector2'}


def png(path, size, rgba, circle):
    rows = b''
    for y in range(size):
        rows += b'\0'
        for x in range(size):
            d = ((x - size / 2 + .5) ** 2 + (y - size / 2 + .5) ** 2) ** .5
            rows += bytes(rgba) if not circle or d <= size / 2 - 1 else b'\0\0\0\0'
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def look(name):
    words = set(name.split('_'))
    off, on = bool(words & OFF) or name.startswith(('un', 'not_')), bool(words & ON)
    hue = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535
    if name in UNDER_WHITE | UNDER_DARK:                       # behind a word: a filled rect
        named = [WORDS[w] for w in sorted(words & WORDS.keys())]
        rgb = named[0] if named else (189, 189, 189) if off else (233, 84, 32) if on else \
            tuple(c * 255 for c in colorsys.hls_to_rgb(hue, 0.45, 0.65))
        h, _, s = colorsys.rgb_to_hls(*(c / 255 for c in rgb))
        light = 0.33 if name in UNDER_WHITE else 0.93
        return tuple(int(c * 255) for c in colorsys.hls_to_rgb(h, light, s)) + (255,), False
    if BG.search(name):                                        # backgrounds: light rect, text stays readable
        rgb = (236, 236, 236) if off else (255, 222, 200) if on else \
            tuple(int(c * 255) for c in colorsys.hls_to_rgb(hue, 0.93, 0.6))
        return rgb + (255,), False
    if off:
        return (189, 189, 189, 255), True                      # normal / off / unselected: grey
    if on:
        return (233, 84, 32, 255), True                        # selected / on / checked: strong orange-red
    for w in words & WORDS.keys():
        return WORDS[w] + (255,), True
    return tuple(int(c * 255) for c in colorsys.hls_to_rgb(hue, 0.45, 0.65)) + (255,), True


def main():
    names = {'drawable': set(), 'mipmap': set()}
    for src in glob.glob('src/main/java/**/*.*', recursive=True):
        for t, n in re.findall(r'(?<![\w.])R\.(drawable|mipmap)\.(\w+)', open(src, encoding='utf-8', errors='replace').read()):
            names[t].add(n)
    for t, n in re.findall(r'<public type="(drawable|mipmap)" name="(\w+)"', open(RES + '/values/public.xml').read()):
        names[t].add(n)
    for t, size in (('drawable', 24), ('mipmap', 48)):
        have = {os.path.splitext(os.path.basename(p))[0].split('.')[0] for p in glob.glob(f'{RES}/{t}*/*')}
        os.makedirs(f'{RES}/{t}-xxhdpi', exist_ok=True)
        for n in sorted(names[t]):
            path = f'{RES}/{t}-xxhdpi/{n}.png'
            if n not in have or n in UNDER_WHITE | UNDER_DARK and os.path.exists(path):
                png(path, size, *look(n))


if __name__ == '__main__':
    main()
