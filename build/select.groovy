// Copies the files that are in the build to target/selected-sources (the <sourceDirectory>),
// and the tests that are in it to target/selected-test-sources (the <testSourceDirectory>).
// build/sources.txt (or -Dsources.list=FILE) has one pattern a line, relative to the project:
//   src/main/java/com/fenronix/library/**     a file or folder taken in
//   !src/main/java/com/x/Y.java               left out (a later line wins over an earlier one)
// `*` matches within a folder, `**` across folders. Files under src/main/java keep their path
// below it; files under stubs/<library>/ keep their path below that folder.
def prop = { String k -> session.userProperties.getProperty(k) ?: project.properties.getProperty(k) }
def base = project.basedir
def list = new File(base, prop('sources.list') ?: 'build/sources.txt')
def rules = list.readLines('UTF-8').collect { it.trim() }.findAll { it && !it.startsWith('#') }.collect { line ->
    boolean out = line.startsWith('!')
    def glob = out ? line.substring(1) : line
    if (glob.endsWith('/**')) glob += '/*'
    def rx = glob.replaceAll(/[\\^$.|?+()\[\]{}]/) { '\\' + it }.replace('**/', '\u0001').replace('*', '[^/]*').replace('\u0001', '(.*/)?')
    [out, ~rx]
}
int n = 0
def take = { File root, String prefix, File target = new File(prop('selected.sources')) ->
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (!(rel.endsWith('.java') || rel.endsWith('.kt'))) return
        boolean inBuild = false
        rules.each { r -> if ((prefix + rel) ==~ r[1]) inBuild = !r[0] }
        if (!inBuild) return
        def dest = new File(target, rel)
        dest.parentFile.mkdirs()
        dest.bytes = f.bytes
        n++
    }
}
take(new File(base, 'src/main/java'), 'src/main/java/')
take(new File(base, 'src/test/java'), 'src/test/java/', new File(prop('selected.test.sources')))
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) stubs.eachDir { lib -> if (lib.name != 'backend') take(lib, "stubs/${lib.name}/") }
log.info("Sources in the build: ${n} (list: ${list})")
