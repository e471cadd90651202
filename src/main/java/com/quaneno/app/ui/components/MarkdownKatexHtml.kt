/*
 * Builds a self-contained HTML page that turns base64 Markdown into sanitized HTML with KaTeX math
 * and reports its rendered height back to Kotlin. buildMarkdownKatexHtml inlines the content,
 * stylesheet, text direction and a render token into the page, and encodeMarkdownBase64 produces
 * the encoding the page decodes. In the page, math is swapped for placeholders before Markdown
 * parsing and rendered afterwards, then the result passes through DOMPurify before layout fixes
 * run. If rendering throws, the root shows a fixed error message and the height is still reported.
 * Layout changes lead to a frame-debounced report to a FeroHeight object, tagged with the current
 * render token.
 */
package com.quaneno.app.ui.components

import android.util.Base64

/**
 * b64 and renderTokenB64 go into double-quoted script literals, which base64 text cannot break out
 * of because it has no quotes or backslashes; css and textDirection are inserted verbatim. The
 * page renders once on load. After that, updateContent renders new base64 and returns the height,
 * and setRenderToken changes the token that later reports carry. Height is the larger of the
 * root's rounded-up box height and its scrollHeight, at least 1. It is sent on the next animation
 * frame after renders, image loads or errors, font loading and resizes, and a newer request
 * cancels the pending one.
 */
internal fun buildMarkdownKatexHtml(
    b64: String,
    css: String,
    profile: MarkdownContentProfile,
    textDirection: String,
    renderTokenB64: String,
): String {
    // Only the Exam profile gets the tighter 0.2em vertical margin on display math in the
    // stylesheet; Chat and HowToGuide share 0.35em. Math stays left-to-right and isolated even
    // when textDirection is rtl.
    val marginCss = if (profile == MarkdownContentProfile.Exam) "0.2em 0" else "0.35em 0"
    // protectMath stashes display math ($$...$$, \[...\]) before inline math (\(...\), $...$), so
    // a double dollar is never read as two single ones; inline dollar math must span 1 to 500
    // characters with no newline or dollar. Placeholders made of private-use characters pass
    // through marked.parse and are swapped back by index; if KaTeX throws, the raw formula goes
    // into a math-err element. tightenLayout wraps each table once and sets its minimum width from
    // the first row's cells: 2 give 120%, 3 or 4 give 140%, more give 150%. Table scroll offsets
    // are restored by position after a rerender.
    return """
        <!DOCTYPE html>
        <html><head>
        <meta charset="utf-8"/>
        <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1"/>

        <!-- Local KaTeX CSS (bundled in APK, no CDN) -->
        <link rel="stylesheet" href="file:///android_asset/katex/katex.min.css"/>

        <style>
          *, *::before, *::after { box-sizing: border-box; margin:0; padding:0; }
          html { overflow-x:hidden; overflow-y:visible; height:auto; width:100%; margin:0; padding:0; }
          body { margin:0; width:100%; max-width:100%; overflow-x:hidden; overflow-y:visible; word-wrap:break-word; overflow-wrap:break-word; unicode-bidi:plaintext; }
          #root { display:flow-root; min-height:0; max-width:100%; overflow-x:hidden; word-wrap:break-word; overflow-wrap:break-word; direction: $textDirection; }
          #root > :last-child { margin-bottom:0 !important; padding-bottom:0 !important; }
          $css
          .katex-display { overflow-x:auto; overflow-y:visible; margin:$marginCss; padding:0; max-width:100%; direction:ltr; text-align:center; }
          .katex { font-size:1.05em; direction:ltr; unicode-bidi:isolate; }
          .math-ltr-block { direction:ltr; text-align:center; }
          .math-ltr-inline { display:inline; direction:ltr; unicode-bidi:isolate; }
          .math-err { font-family:monospace; font-size:0.88em; color:#c55; }
        </style>

        <!-- Local JavaScript libraries (bundled in APK, loaded instantly, no CDN) -->
        <!-- Marked.js: Markdown to HTML conversion -->
        <script src="file:///android_asset/js/marked.min.js"></script>
        <!-- KaTeX: LaTeX to HTML rendering engine -->
        <script src="file:///android_asset/js/katex.min.js"></script>
        <!-- mhchem: Chemistry formula extension for KaTeX -->
        <script src="file:///android_asset/js/mhchem.min.js"></script>
        <!-- DOMPurify: strips script and event handlers from the HTML before it is shown -->
        <script src="file:///android_asset/js/purify.min.js"></script>

        </head>
        <body dir="$textDirection">
        <div id="root"></div>
        <script>
          function b64ToUtf8(b64) {
            const bin = atob(b64);
            const u8 = new Uint8Array(bin.length);
            for (let i = 0; i < bin.length; i++) u8[i] = bin.charCodeAt(i) & 0xff;
            return new TextDecoder('utf-8').decode(u8);
          }

          function protectMath(src) {
            const math = [];
            const DS = '$';
            function stash(display, content) {
              const id = '\uE000M' + math.length + '\uE001';
              math.push({display: display, content: content});
              return id;
            }
            let s = src;
            const rDD = new RegExp('\\' + DS + '\\' + DS + '([\\s\\S]*?)\\' + DS + '\\' + DS, 'g');
            s = s.replace(rDD, function(_, c) { return stash(true, c); });
            s = s.replace(/\\\[([\s\S]*?)\\\]/g, function(_, c) { return stash(true, c); });
            s = s.replace(/\\\(([\s\S]*?)\\\)/g, function(_, c) { return stash(false, c); });
            const rD = new RegExp('\\' + DS + '([^\\n\\' + DS + ']{1,500}?)\\' + DS, 'g');
            s = s.replace(rD, function(_, c) { return stash(false, c); });
            return {src: s, math: math};
          }

          function renderProtected(html, math) {
            return html.replace(/\uE000M(\d+)\uE001/g, function(_, i) {
              const item = math[+i];
              try {
                const rendered = katex.renderToString(item.content.trim(), {
                  displayMode: item.display,
                  throwOnError: false,
                  output: 'html',
                  trust: false,
                });
                return item.display
                  ? '<div dir="ltr" class="math-ltr-block">' + rendered + '</div>'
                  : '<span dir="ltr" class="math-ltr-inline">' + rendered + '</span>';
              } catch(e) {
                return item.display
                  ? '<div class="math-err">' + item.content + '</div>'
                  : '<span class="math-err">' + item.content + '</span>';
              }
            });
          }

          function classifyLearningCards(root) {
            root.querySelectorAll('blockquote').forEach(function(card) {
              const text = (card.textContent || '').trim();
              card.classList.remove(
                'learning-card',
                'card-summary',
                'card-remember',
                'card-example',
                'card-warning',
                'card-correct',
                'card-next'
              );

              if (text.startsWith('🔍')) {
                card.classList.add('learning-card', 'card-summary');
              } else if (text.startsWith('📌')) {
                card.classList.add('learning-card', 'card-remember');
              } else if (text.startsWith('💡')) {
                card.classList.add('learning-card', 'card-example');
              } else if (text.startsWith('⚠')) {
                card.classList.add('learning-card', 'card-warning');
              } else if (text.startsWith('✅')) {
                card.classList.add('learning-card', 'card-correct');
              } else if (text.startsWith('🎯')) {
                card.classList.add('learning-card', 'card-next');
              }
            });
          }

          function tightenLayout(root) {
            classifyLearningCards(root);
            root.querySelectorAll('pre,code').forEach(function(el) {
              el.style.whiteSpace = 'pre-wrap';
              el.style.wordWrap = 'break-word';
              el.style.overflowWrap = 'anywhere';
              el.style.overflowX = 'hidden';
              el.style.maxWidth = '100%';
            });
            root.querySelectorAll('table').forEach(function(t) {
              // Wrap table in scrollable container if not already wrapped
              if (!t.parentElement.classList.contains('table-wrapper')) {
                var wrapper = document.createElement('div');
                wrapper.className = 'table-wrapper';
                t.parentNode.insertBefore(wrapper, t);
                wrapper.appendChild(t);

                // Calculate optimal width based on column count
                var colCount = t.rows[0] ? t.rows[0].cells.length : 0;
                var targetWidth = colCount <= 2 ? 120 : (colCount <= 4 ? 140 : 150);
                t.style.minWidth = targetWidth + '%';
              }
            });
            root.querySelectorAll('img').forEach(function(el) {
              el.style.maxWidth = '100%';
            });
            root.querySelectorAll('.katex-display').forEach(function(el) {
              el.style.overflowX = 'auto';
              el.style.overflowY = 'visible';
              el.style.marginTop = '0.35em';
              el.style.marginBottom = '0.35em';
            });
            var last = root.lastElementChild;
            if (last) last.style.marginBottom = '0';
          }

          var currentB64 = "$b64";
          var currentRenderToken = b64ToUtf8("$renderTokenB64");
          var heightReportFrame = null;

          function documentHeight() {
            var root = document.getElementById('root');
            if (!root) return 1;
            var rect = root.getBoundingClientRect();
            return Math.max(
              1,
              Math.ceil(rect.height || 0),
              root.scrollHeight || 0
            );
          }

          function reportHeight() {
            if (heightReportFrame !== null) cancelAnimationFrame(heightReportFrame);
            heightReportFrame = requestAnimationFrame(function() {
              heightReportFrame = null;
              if (window.FeroHeight && currentRenderToken) {
                window.FeroHeight.reportHeight(
                  currentRenderToken,
                  String(documentHeight()),
                  String(document.documentElement.clientWidth || 0)
                );
              }
            });
          }

          function setRenderToken(tokenB64) {
            currentRenderToken = b64ToUtf8(tokenB64);
          }

          function renderMarkdownContent(b64Content) {
            try {
              const raw = b64ToUtf8(b64Content || currentB64);
              const guarded = protectMath(raw);
              const mdHtml = marked.parse(guarded.src, {mangle:false, headerIds:false, breaks:true});
              const fullHtml = renderProtected(mdHtml, guarded.math);
              const el = document.getElementById('root');

              // Save scroll positions before innerHTML update
              var scrollPositions = [];
              el.querySelectorAll('.table-wrapper').forEach(function(wrapper) {
                scrollPositions.push(wrapper.scrollLeft);
              });

              el.innerHTML = DOMPurify.sanitize(fullHtml);
              tightenLayout(el);

              // Restore scroll positions after update
              el.querySelectorAll('.table-wrapper').forEach(function(wrapper, idx) {
                if (scrollPositions[idx] !== undefined) {
                  wrapper.scrollLeft = scrollPositions[idx];
                }
              });

              el.querySelectorAll('img').forEach(function(img) {
                if (!img.complete) {
                  img.addEventListener('load', reportHeight, { once: true });
                  img.addEventListener('error', reportHeight, { once: true });
                }
              });
              reportHeight();
              requestAnimationFrame(reportHeight);
            } catch(e) {
              document.getElementById('root').textContent = 'Unable to render message.';
              reportHeight();
            }
          }

          function updateContent(b64Content) {
            currentB64 = b64Content;
            renderMarkdownContent(b64Content);

            reportHeight();
            return documentHeight();
          }

          var rootResizeObserver = new ResizeObserver(reportHeight);
          rootResizeObserver.observe(document.getElementById('root'));
          if (document.fonts && document.fonts.ready) {
            document.fonts.ready.then(reportHeight);
          }
          window.addEventListener('resize', reportHeight);
          renderMarkdownContent();
        </script>
        </body></html>
        """.trimIndent()
}

/**
 * Produces standard base64, which b64ToUtf8 in the page reverses with atob and a UTF-8
 * TextDecoder. Any Unicode text, including emoji and right-to-left scripts, therefore survives the
 * trip into a script literal. For example, "é" becomes the bytes C3 A9 and then "w6k=", which the
 * page turns back into the same character.
 */
internal fun encodeMarkdownBase64(markdown: String): String {
    // UTF-8 matches the decoder the page uses; any other charset would garble every non-ASCII
    // character.
    val bytes = markdown.toByteArray(Charsets.UTF_8)
    // NO_WRAP keeps the output on one line, because the default flags insert line breaks that
    // would end the JavaScript string literal early.
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}
